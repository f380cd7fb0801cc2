/*
 * Gson target for the reply's data field; flag is true when creating a meeting is allowed.
 */
package com.pelnevel.android.lyyd.meeting.entity;

/**
 * 是否可以创建会议
 */
public class CanCreateMeeting {

    public boolean flag;
}
