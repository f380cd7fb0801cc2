package com.pelnevel.android.lyyd.base.helper;

/**
 * 未读消息角标
 */
public class MessageBadgeUtil {

    private static int count;

    public static void setCount(int unread) {
        count = unread;
    }

    public static void clear() {
        count = 0;
    }
}
