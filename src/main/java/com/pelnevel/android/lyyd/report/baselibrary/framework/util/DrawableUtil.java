/*
 * Returns a tinted copy of a drawable resource.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图片着色
 */
public class DrawableUtil {

    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        // mutate keeps the tint from reaching other drawables that share the same resource state;
        // wrap lets DrawableCompat apply the tint on older platform versions.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }
}
