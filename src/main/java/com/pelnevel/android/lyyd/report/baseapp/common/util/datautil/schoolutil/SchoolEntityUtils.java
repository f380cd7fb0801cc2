/*
 * Keeps one lazily loaded SchoolEntity for the whole process and writes it through to the cache on
 * save. Both methods are synchronized on the class, so a load and a save never interleave.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;

/**
 * 学校信息：内存中一份，来自本地缓存（键 schoolEntity），没有时是空的学校信息
 */
public class SchoolEntityUtils {

    public static final String KEY = "schoolEntity";

    private static SchoolEntity entity;

    public static synchronized SchoolEntity getSchoolEntity() {
        if (entity == null) {
            entity = new Gson().fromJson(CacheUtil.getString(KEY), SchoolEntity.class);
            // Gson returns null for a null or empty cached string, so an empty entity is used and
            // kept in memory.
            if (entity == null) {
                entity = new SchoolEntity();
            }
        }
        return entity;
    }

    public static synchronized void save(SchoolEntity schoolEntity) {
        entity = schoolEntity;
        CacheUtil.putString(KEY, new Gson().toJson(schoolEntity));
    }
}
