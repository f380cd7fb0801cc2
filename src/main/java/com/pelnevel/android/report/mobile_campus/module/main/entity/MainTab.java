package com.pelnevel.android.report.mobile_campus.module.main.entity;

/**
 * 主页页签：编号（1 微门户，2 智慧校园，3 智慧办公）、名称和排序号
 */
public class MainTab {

    public String ID;
    public String NAME;
    /**
     * SORT is text: as text "10" sorts before "2", so order by its numeric value.
     */
    public String SORT;
}
