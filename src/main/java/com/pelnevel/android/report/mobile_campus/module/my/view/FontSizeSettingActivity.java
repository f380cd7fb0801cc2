/*
 * Lets the user pick a font grade with a slider, previews it, and on save stores the grade and
 * restarts the app. init reads the saved grade into fontGrade and positions the slider. The slider
 * listener then updates fontGrade and the preview size, and the title bar's save text calls
 * saveFontSetting. Saving an unchanged grade only shows a toast. A changed grade is stored once
 * the user confirms a dialog, then all activities close and the app is relaunched or the process
 * exits.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.font.FontSizeUtil;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.OnConfirmListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.widget.FontResizeView;

public class FontSizeSettingActivity extends BaseActivityEx {

    private TextView previewText;
    private FontResizeView fontResizeView;

    /**
     * The 1-based grade picked on this screen. It starts as the saved grade and is compared
     * against it on save.
     */
    private int fontGrade;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_font_size_setting;
    }

    @Override
    public void initTitle(TitleBar titleBar) {
        titleBar.setTitle("字体大小");
        TextView actionText = titleBar.setRightText("保存");
        actionText.setTextColor(Color.BLACK);
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFontSetting();
            }
        });
    }

    @Override
    public void initListener() {
        fontResizeView.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
            @Override
            public void onFontChange(float fontScale, int curPosition) {
                // Slider positions are 0-based and grades 1-based, so position 2 becomes grade 3.
                fontGrade = curPosition + 1;
                //改变字体大小
                previewText.setTextSize(FontSizeUtil.getFontScale(fontGrade) * 20);
                float curScale = FontSizeUtil.getFontScale(fontGrade);
                LogUtil.info(FontSizeSettingActivity.class, "字体大小：" + fontScale + "字体缩放:" + curScale + " 当前坐标：" + curPosition);
            }
        });
    }

    @Override
    public void init() {
        previewText = (TextView) findViewById(R.id.tv_show);
        fontResizeView = (FontResizeView) findViewById(R.id.font_resize_view);

        fontGrade = FontSizeUtil.getFontGrade();
        fontResizeView.setSliderGrade(fontGrade);
        // Sets the starting preview size from the saved grade after a 10 ms delay.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                previewText.setTextSize(FontSizeUtil.getFontScale(fontGrade) * 20);
            }
        }, 10);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        return true;
    }

    /**
     * 保存字体设置
     */
    private void saveFontSetting() {
        // When the grade matches the stored one there is nothing to restart, so only the success
        // toast appears.
        if (fontGrade == FontSizeUtil.getFontGrade()) {
            YBGToastUtil.show(activity, "设置成功");
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The grade is stored before any restart, so the relaunched app reads the new
                    // value.
                    FontSizeUtil.saveFontGrade(fontGrade);
                    // With a launch intent, every activity is finished, the stack is cleared and
                    // the launcher activity is started. Without one, the process exits after the
                    // activities are finished.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    if (launchIntent != null) {
                        BaselibarayApplication.getApplication().finishAllActivities();
                        BaselibarayApplication.getApplication().getActivityStack().clear();
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(launchIntent);
                    } else {
                        BaselibarayApplication.getApplication().finishAllActivities();
                        System.exit(0);
                    }
                }
            });
            dialog.setContent("新的字体大小需要重启应用才能生效");
            dialog.show();
        }
    }
}
