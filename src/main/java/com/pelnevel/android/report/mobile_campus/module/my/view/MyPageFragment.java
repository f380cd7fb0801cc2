/*
 * Builds its whole view in code as a single horizontally centered TextView with a fixed title. It
 * takes no arguments and uses no layout resource, so newInstance only calls the constructor.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * 我的页面
 */
public class MyPageFragment extends Fragment {

    public static MyPageFragment newInstance() {
        return new MyPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setText("我的");
        return title;
    }
}
