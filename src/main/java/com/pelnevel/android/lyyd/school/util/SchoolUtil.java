/*
 * Fetches the logged-in user's school record from the server. It keeps the locally stored map key
 * and saves the merged record, leaving the stored record untouched when no school comes back.
 */
package com.pelnevel.android.lyyd.school.util;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;

import java.util.Collections;

/**
 * 学校信息：从服务端取当前用户学校的信息并保存（服务端没有该学校时不变）
 */
public class SchoolUtil {

    public static void refresh(Context context) {
        // The school id is read from the session user, so a user must be logged in. The context
        // argument is not used in this method.
        NetHelper.post("/mobileapi/school/info", Collections.singletonMap("schoolId", UserSessionManager.getUser().getSchoolId()),
                new NetRequestCallback<SchoolEntity>(SchoolEntity.class) {
                    @Override
                    public void onSuccess(String code, String message, String extra, SchoolEntity school, Object tag) {
                        // A null school means nothing is saved, so the stored record stays as it
                        // was.
                        if (school != null) {
                            // the map key is a config of its own: the school's information does not carry it
                            school.setMapKey(SchoolEntityUtils.getSchoolEntity().getMapKey());
                            // The save happens after the old map key is copied across, so the key
                            // survives the refresh.
                            SchoolEntityUtils.save(school);
                        }
                    }
                });
    }
}
