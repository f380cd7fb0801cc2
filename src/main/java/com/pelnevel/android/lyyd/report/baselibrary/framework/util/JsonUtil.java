package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON 工具
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    /** JSON 对象转为 Map；不是 JSON 对象时抛出异常，"null" 得到 null */
    public static Map toMap(String json) {
        return new Gson().fromJson(json, Map.class);
    }
}
