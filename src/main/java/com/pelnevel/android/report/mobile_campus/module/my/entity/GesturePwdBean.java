/*
 * Holds one user's id together with that user's gesture, stored as a list of point numbers in the
 * order they were joined, with plain getters and setters.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import java.util.List;

/**
 * 用户的手势密码：依次连接的点的序号
 */
public class GesturePwdBean {

    private String userId;
    private List<Integer> gesturePwds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Integer> getGesturePwds() {
        return gesturePwds;
    }

    public void setGesturePwds(List<Integer> gesturePwds) {
        this.gesturePwds = gesturePwds;
    }
}
