/*
 * Lets the signed-in user draw and confirm a new gesture password, then saves it under their user
 * id. init finds the two gesture layouts, sets both grids to a count of 4 when the school code is
 * "CDJS", registers a callback on the big layout and switches that layout to reset mode. The
 * callback mirrors each finished swipe on the small layout and sends prompts to the tip or error
 * line. When the reset completes, it saves the pattern and closes the page.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.widget.GesturePwdLayout;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.TitleBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigUtil;
import com.pelnevel.android.report.mobile_campus.module.gesture.GesturePwdStore;

import java.util.List;

public class GesturePwdSettingActivity extends BaseActivityEx {
    GesturePwdLayout smallGestureLayout;
    GesturePwdLayout bigGestureLayout;
    TextView titleText;
    TextView tipText;
    TextView errorTipText;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_gesture_pwd_setting;
    }

    @Override
    public void initTitle(TitleBar titleBar) {
        titleBar.setTitle("设置手势密码");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        smallGestureLayout = (GesturePwdLayout) findViewById(R.id.gplSmall);
        bigGestureLayout = (GesturePwdLayout) findViewById(R.id.gplBig);
        titleText = (TextView) findViewById(R.id.tvTitle);
        tipText = (TextView) findViewById(R.id.tvTip);
        errorTipText = (TextView) findViewById(R.id.tvErrorTip);

        // Both layouts get the same count, so the small preview matches the big drawing grid.
        // Other school codes keep each layout's own default.
        if ("CDJS".equals(AppConfigUtil.getSchoolCode())) {
            smallGestureLayout.setCount(4);
            bigGestureLayout.setCount(4);
        }

        //重设回调
        bigGestureLayout.setGestureFinishedCallback(new GesturePwdLayout.GestureFinishedCallback() {
            @Override
            public void onToast(String toast, int count, int result) {
                LogUtil.log("onToast", toast);
                // RESULT_DRAW and RESULT_DRAW_AGAIN go to the normal tip line. Every other code goes to the
                // error line.
                if (result == GesturePwdLayout.RESULT_DRAW || result == GesturePwdLayout.RESULT_DRAW_AGAIN)
                    tipText.setText(toast);
                else
                    errorTipText.setText(toast);
            }

            @Override
            public void onResetFinish(List<Integer> selectedPassword) {
                LogUtil.logObject("onResetFinish", selectedPassword);
                showToast("设置成功");
                GesturePwdStore.saveGesturePwd(UserSessionManager.getUser().getUserId(), selectedPassword);
                finish();
            }

            @Override
            public void onCheckFinish(boolean isPasswordCorrect) {
                LogUtil.log("onCheckFinish", "" + isPasswordCorrect);
            }

            @Override
            public void onSwipeMore() {
                LogUtil.log("onSwipeMore", "onSwipeMore");
            }

            @Override
            public void onSwipeFinish(List<Integer> selectedPassword) {
                LogUtil.logObject("onSwipeFinish", selectedPassword);
                smallGestureLayout.refreshPwdKeyboard(selectedPassword);
            }
        });

        // The callback is registered before reset mode starts, so it is in place for the first
        // drawing.
        bigGestureLayout.switchToResetMode();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        return true;
    }

}
