/*
 * Opens the font-size page and drives its slider and save button. Saving the grade already set
 * only shows a success toast. Moving to a new grade scales the preview, asks for confirmation,
 * then stores the grade and starts the main activity.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.font.FontSizeUtil;
import com.pelnevel.android.lyyd.report.modules.common.newUi.activity.CustomMainActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.widget.FontResizeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FontSizeSettingActivityTest {

    private FontSizeSettingActivity activity;
    private TextView preview;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        // Advances the main looper by ten milliseconds so setup posted by the page runs before the
        // preview is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        preview = activity.findViewById(R.id.tv_show);
    }

    /**
     * Converts sp to pixels with the activity's display metrics, the unit getTextSize reports.
     */
    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    private TextView findText(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    @Test
    public void savingTheSameGradeOnlySaysSo() {
        // The preview starts at 20sp, the size for the grade already set.
        assertEquals(sp(20), preview.getTextSize(), 0.01);
        findText("保存").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // No confirm dialog appears when the grade has not changed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewGradeScalesThePreviewAndIsSavedOnConfirmThenTheAppRestarts() {
        FontResizeView slider = activity.findViewById(R.id.font_resize_view);
        long now = SystemClock.uptimeMillis();
        // A touch at the x of tick 3, half-way down the slider, scales the preview to 20 × 1.25 =
        // 25sp.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.tickX(3), slider.getHeight() / 2f, 0));
        assertEquals(sp(20 * 1.25f), preview.getTextSize(), 0.01);

        findText("保存").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Tick index 3 is stored as grade 4.
        assertEquals(4, FontSizeUtil.getFontGrade());
        assertEquals(CustomMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
