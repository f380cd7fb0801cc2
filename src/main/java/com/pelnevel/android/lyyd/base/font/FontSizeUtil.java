/*
 * Maps a font grade to a text scale and stores the chosen grade through CacheUtil.
 */
package com.pelnevel.android.lyyd.base.font;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CacheUtil;

/**
 * 字体大小：等级 1 到 5，每级对应一个缩放比例，默认等级 2（原始大小）
 */
public class FontSizeUtil {

    public static final float[] SCALES = {0.875f, 1.0f, 1.125f, 1.25f, 1.375f};
    public static final int DEFAULT_GRADE = 2;

    private static final String KEY_FONT_GRADE = "fontGrade";

    public static float getFontScale(int grade) {
        // grade must be 1 to 5: grade 3 reads SCALES[2] = 1.125, while 0 or 6 throws
        // ArrayIndexOutOfBoundsException.
        return SCALES[grade - 1];
    }

    public static int getFontGrade() {
        long grade = CacheUtil.getLong(KEY_FONT_GRADE);
        // A stored 0 is read as DEFAULT_GRADE.
        return grade == 0 ? DEFAULT_GRADE : (int) grade;
    }

    public static void saveFontGrade(int grade) {
        CacheUtil.put(KEY_FONT_GRADE, (long) grade);
    }
}
