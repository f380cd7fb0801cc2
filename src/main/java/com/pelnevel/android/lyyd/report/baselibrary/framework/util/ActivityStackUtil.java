package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 页面栈工具
 */
public class ActivityStackUtil {

    /** 关闭并清空页面栈 */
    public static void clear() {
        BaselibarayApplication.getApplication().finishAllActivities();
    }
}
