/*
 * Holds school settings. Only mapKey has a setter, so the other fields are filled by Gson from the
 * cached JSON in SchoolEntityUtils.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil;

import android.graphics.Color;

/**
 * 学校信息：校徽图片、是否用新主页主题、主色和地图 key
 */
public class SchoolEntity {

    private String campusHead;
    private int newHome;
    private String mainColor;
    private String mapKey;

    public String getCampusHead() {
        return campusHead;
    }

    public int getNewHome() {
        return newHome;
    }

    /** 主色，未设置时为默认蓝色 */
    public int getMainColor() {
        // mainColor must be text that Color.parseColor accepts, such as #RRGGBB or #AARRGGBB. Any
        // other text makes parseColor throw IllegalArgumentException.
        return mainColor == null ? Color.rgb(0x1E, 0x88, 0xE5) : Color.parseColor(mainColor);
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }
}
