package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;

/**
 * 本地缓存的学校信息（键 schoolEntity），没有时是空的学校信息
 */
public class SchoolEntityUtils {

    public static final String KEY = "schoolEntity";

    public static SchoolEntity getSchoolEntity() {
        SchoolEntity entity = new Gson().fromJson(CacheUtil.getString(KEY), SchoolEntity.class);
        return entity != null ? entity : new SchoolEntity();
    }
}
