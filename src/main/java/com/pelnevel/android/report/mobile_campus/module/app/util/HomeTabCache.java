/*
 * Stores the home tabs as one JSON string under the homeTabs cache key; save replaces any earlier
 * value under that key.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.RemoteHomeTabBean;

import java.util.ArrayList;

/**
 * 本地缓存的主页页签（键 homeTabs）
 */
public class HomeTabCache {

    public static final String KEY = "homeTabs";

    public static void save(ArrayList<RemoteHomeTabBean> tabs) {
        // Gson writes the list as a JSON array of objects with ID, NAME and SORT; a null list is
        // written as "null".
        CacheUtil.putString(KEY, new Gson().toJson(tabs));
    }
}
