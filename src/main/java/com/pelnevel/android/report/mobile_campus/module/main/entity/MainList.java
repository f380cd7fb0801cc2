/*
 * Plain field bean for one home module. WMHFragment reads only the list that matches MODULETYPE,
 * and the three nested subclasses give the lists distinct element types over AppBean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

/**
 * 主页的一个模块：MODULETYPE 2 应用列表（appInfo），3 快捷入口（data3），5 模块展示（data5），7 应用宫格（data7），
 * 10 应用小组件（data10），11 主页消息，12 网页卡片（MODULEURL）；MODULENAME 不为空时模块上方显示分组标题
 */
public class MainList {

    public String MODULETYPE;
    public String MODULENAME;
    public String MODULEURL;
    public List<AppInfoBean> appInfo;
    public List<Data3Bean> data3;
    public List<Data5Bean> data5;
    public List<AppBean> data7;
    public List<AppBean> data10;

    /** 应用列表中的应用 */
    public static class AppInfoBean extends AppBean {
    }

    /** 快捷入口，带说明 */
    public static class Data3Bean extends AppBean {
        /**
         * QuickEnterWithDiscriptionAdapter shows this after the name when it is not empty.
         */
        public String DESCRIPTION;
    }

    /** 模块展示中的应用 */
    public static class Data5Bean extends AppBean {
    }
}
