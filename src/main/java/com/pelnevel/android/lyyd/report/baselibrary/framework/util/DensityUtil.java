package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * Adding 0.5 before truncating rounds the result: 3dip at density 1.5 is 4.5, which gives 5px.
     */
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
