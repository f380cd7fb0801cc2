/*
 * A slider drawn on a canvas, with one tick per entry of FontSizeUtil.SCALES. tickX places the
 * ticks evenly between side margins of half the view height. onDraw paints a gray line and ticks,
 * with a blue knob on the current tick, and onTouchEvent snaps the knob to the tick nearest the
 * finger. The position field counts from 0, while setSliderGrade and getFontScale use grades
 * counted from 1.
 */
package com.pelnevel.android.report.mobile_campus.module.my.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnevel.android.lyyd.base.font.FontSizeUtil;

/**
 * 字体大小滑块：每个字体等级一个刻度，拖动或点击时滑到最近的刻度并通知新的缩放比例和刻度位置（从 0 起）
 */
public class FontResizeView extends View {

    public interface OnFontChangeListener {
        void onFontChange(float fontScale, int curPosition);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnFontChangeListener listener;
    private int position = FontSizeUtil.DEFAULT_GRADE - 1;

    public FontResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.listener = listener;
    }

    /** 滑到某个字体等级（从 1 起） */
    public void setSliderGrade(int grade) {
        // Only redraws; the listener is not told about this change.
        position = grade - 1;
        invalidate();
    }

    /** 第 index 个刻度的横坐标 */
    public float tickX(int index) {
        float margin = getHeight() / 2f;
        // With width 400, height 40 and five scales, the margin is 20 and the span 360, so index 2
        // sits at 20 + 360 * 2 / 4 = 200.
        return margin + (getWidth() - 2 * margin) * index / (FontSizeUtil.SCALES.length - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        for (int i = 1; i < FontSizeUtil.SCALES.length; i++) {
            if (Math.abs(event.getX() - tickX(i)) < Math.abs(event.getX() - tickX(nearest))) {
                nearest = i;
            }
        }
        // Notifies only on a change, so a drag inside one tick's zone fires once.
        if (nearest != position) {
            position = nearest;
            invalidate();
            if (listener != null) {
                listener.onFontChange(FontSizeUtil.getFontScale(position + 1), position);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(tickX(0), y, tickX(FontSizeUtil.SCALES.length - 1), y, paint);
        for (int i = 0; i < FontSizeUtil.SCALES.length; i++) {
            canvas.drawLine(tickX(i), y - 12, tickX(i), y + 12, paint);
        }
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawCircle(tickX(position), y, getHeight() / 4f, paint);
    }
}
