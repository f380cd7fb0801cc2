/*
 * Keeps each user's gesture pattern in one JSON array stored under the Hawk key
 * "allGesturePwdDatas". Hawk is built on demand against the application context before each
 * access. Reads parse the whole array with Gson, and lookups scan it by user id. A save reads the
 * array, replaces or appends that user's entry, then writes the whole array back, so each save
 * rewrites every user's entry.
 */
package com.pelnevel.android.report.mobile_campus.module.gesture;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GesturePwdBean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class GesturePwdStore {

    /**
     * 获取所有手势密码
     */
    public static List<GesturePwdBean> getAllGesturePwds() {
        // Hawk must be built before get or put, so building here lets callers use the store
        // without a separate setup step.
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        // The default is an empty JSON array, so a first read parses to an empty list instead of
        // failing.
        String allGesturePwdDatas = Hawk.get("allGesturePwdDatas", "[]");
        try {
            List<GesturePwdBean> allPwds = new Gson().fromJson(allGesturePwdDatas, new TypeToken<List<GesturePwdBean>>() {
            }.getType());
            return allPwds;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查询用户手势密码
     *
     * @param userId 用户id
     */
    public static GesturePwdBean findGesturePwd(String userId) {
        // Returns the first entry whose user id matches, or null. userId must be non-null because
        // equals is called on it.
        List<GesturePwdBean> allPwds = getAllGesturePwds();
        if (allPwds != null && allPwds.size() > 0) {
            for (GesturePwdBean pwdBean : allPwds) {
                if (userId.equals(pwdBean.getUserId())) {
                    return pwdBean;
                }
            }
        }
        return null;
    }

    /**
     * 保存手势密码
     *
     * @param gesturePwds 手势标识
     * @param userId      用户id
     */
    public static void saveGesturePwd(String userId, List<Integer> gesturePwds) {
        if (!Hawk.isBuilt()) {
            Hawk.init(BaselibarayApplication.getApplication()).build();
        }
        List<GesturePwdBean> allPwds = getAllGesturePwds();
        // A null (unparsable) or empty list goes to the else branch, which writes a fresh array
        // holding only this user's entry.
        if (allPwds != null && allPwds.size() > 0) {
            //查询指定用户是否已有设置过手势密码需要修改
            GesturePwdBean pwdBean = findGesturePwd(userId);
            GesturePwdBean gesturePwd = new GesturePwdBean();
            gesturePwd.setUserId(userId);
            gesturePwd.setGesturePwds(gesturePwds);
            if(pwdBean == null){
                allPwds.add(gesturePwd);
                String toJson = new Gson().toJson(allPwds);
                Hawk.put("allGesturePwdDatas", toJson);
            }else{
                //查询手势密码旧数据的角标
                int remove = -1;
                // The loop does not stop at a match, so if an id appears twice the last index
                // wins.
                for (int i = 0 ; i < allPwds.size() ; i++) {
                    if(allPwds.get(i).getUserId().equals(pwdBean.getUserId())){
                        remove = i;
                    }
                }
                //保存新的手势密码
                if(remove != -1){
                    //移除之前的手势密码
                    allPwds.remove(remove);
                    allPwds.add(gesturePwd);
                    String toJson = new Gson().toJson(allPwds);
                    Hawk.put("allGesturePwdDatas", toJson);
                }
            }

        } else {
            List<GesturePwdBean> data = new ArrayList<>();
            GesturePwdBean gesturePwd = new GesturePwdBean();
            gesturePwd.setUserId(userId);
            gesturePwd.setGesturePwds(gesturePwds);
            data.add(gesturePwd);
            String alldata = new Gson().toJson(data);
            Hawk.put("allGesturePwdDatas", alldata);
        }
    }
}
