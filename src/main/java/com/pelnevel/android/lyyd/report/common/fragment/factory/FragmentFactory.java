/*
 * Maps a tab title to the fragment for that tab.
 */
package com.pelnevel.android.lyyd.report.common.fragment.factory;

import androidx.fragment.app.Fragment;

import com.pelnevel.android.lyyd.report.modules.common.newUi.fragment.CustomAppFragmentV2;

/**
 * 按页签标题创建页面：应用大厅（"网上办事大厅"、"应用"）；其它标题没有页面
 */
public class FragmentFactory {

    public static Fragment createFragment(String title) {
        // The comparisons are exact string matches. They are written constant-first so a null
        // title simply falls through.
        if ("网上办事大厅".equals(title) || "应用".equals(title)) {
            return new CustomAppFragmentV2();
        }
        // Callers must handle null for any other title.
        return null;
    }
}
