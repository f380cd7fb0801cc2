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

    /** JSON 对象转为 Map；不是 JSON 的文字（不以 { 或 [ 开头）得到 null，以它们开头却不是 JSON 对象时抛出异常 */
    public static Map toMap(String json) {
        // null json throws NullPointerException.
        String text = json.trim();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            return null;
        }
        // Numbers come back as Double, e.g. 1 as 1.0.
        return new Gson().fromJson(text, Map.class);
    }
}
