/*
 * Asks the server whether the current user may create meetings, sending the user's id and type,
 * and delivers a CanCreateMeeting to the stored callback.
 */
package com.pelnevel.android.lyyd.meeting.api;

import com.pelnevel.android.lyyd.meeting.entity.CanCreateMeeting;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 会议接口
 */
public class MeetingApi {

    private NetRequestCallback<CanCreateMeeting> callback;

    public MeetingApi setCallback(NetRequestCallback<CanCreateMeeting> callback) {
        this.callback = callback;
        return this;
    }

    /** 当前用户是否可以创建会议 */
    public void requestCanCreateMeeting() {
        Map<String, String> params = new HashMap<>();
        // The user is read when the request starts, so the values belong to whoever is logged in
        // at that moment.
        params.put("userId", UserSessionManager.getUser().getUserId());
        params.put("userType", UserSessionManager.getUser().getUserType());
        // setCallback must come first, because NetHelper.post calls callback.onStart immediately.
        NetHelper.post("/mobileapi/meeting/canCreate", params, callback);
    }
}
