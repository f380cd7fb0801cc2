/*
 * An app entry that extends the shared app info with icon, open-application and sort-number
 * strings.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;

/**
 * 应用列表中的应用：另有图标、是否打开外部应用和排序号
 */
public class AppBean extends AppInfo {

    /**
     * Only YYTB has a getter in this class; the other two fields have setters only.
     */
    private String YYTB;
    private String OPENAPPLICATION;
    private String PXH;

    public String getYYTB() {
        return YYTB;
    }

    public void setOPENAPPLICATION(String OPENAPPLICATION) {
        this.OPENAPPLICATION = OPENAPPLICATION;
    }

    public void setPXH(String PXH) {
        this.PXH = PXH;
    }
}
