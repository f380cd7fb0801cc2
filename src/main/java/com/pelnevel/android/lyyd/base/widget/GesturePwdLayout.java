/*
 * Draws a square grid of dots, collects the dots a finger passes over in order, and on release
 * judges the gesture against the current mode. Touches feed onGestureEnd, which reports through
 * GestureFinishedCallback. Reset mode keeps the first drawing in firstPassword until an equal
 * second one arrives, and check mode compares with checkPassword. A mode must be chosen after the
 * callback is set, because both mode switches call it at once.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码盘：count x count 个点，拖动依次连接点，点的序号从 0 起按行排列。
 * 设置模式下先画一次再确认一次，两次一致才完成；校验模式下与给定密码比较；
 * 未设置回调时只显示（用作小盘，显示已画的点）
 */
public class GesturePwdLayout extends View {

    /**
     * Gestures with fewer dots only prompt a redraw and never advance either mode.
     */
    public static final int MIN_POINTS = 4;

    /** onToast 的结果码：1、2 是提示，其余是错误 */
    public static final int RESULT_DRAW = 1;
    public static final int RESULT_DRAW_AGAIN = 2;
    public static final int RESULT_TOO_FEW = 3;
    public static final int RESULT_NOT_SAME = 4;
    public static final int RESULT_WRONG = 5;

    public interface GestureFinishedCallback {
        /**
         * count is the number of dots in the gesture just drawn, or 0 for the prompt sent on a
         * mode switch.
         */
        void onToast(String toast, int count, int result);

        void onResetFinish(List<Integer> selectedPassword);

        void onCheckFinish(boolean isPasswordCorrect);

        void onSwipeMore();

        void onSwipeFinish(List<Integer> selectedPassword);
    }

    private int count = 3;
    /**
     * Dot indices in the order they were joined, each present at most once; onDraw draws from this
     * list.
     */
    private final List<Integer> selected = new ArrayList<>();
    private GestureFinishedCallback callback;
    private boolean resetMode;
    /**
     * null means reset mode is waiting for the first drawing.
     */
    private List<Integer> firstPassword;
    private List<Integer> checkPassword;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GesturePwdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setCount(int count) {
        this.count = count;
        // Old indices would point at other dots on a grid of a new size, so the selection is
        // cleared.
        selected.clear();
        invalidate();
    }

    public void setGestureFinishedCallback(GestureFinishedCallback callback) {
        this.callback = callback;
    }

    /** 显示一组已连接的点 */
    public void refreshPwdKeyboard(List<Integer> password) {
        selected.clear();
        selected.addAll(password);
        invalidate();
    }

    public void switchToResetMode() {
        resetMode = true;
        firstPassword = null;
        callback.onToast("请绘制手势密码", 0, RESULT_DRAW);
    }

    public void switchToCheckMode(List<Integer> password) {
        resetMode = false;
        checkPassword = password;
        callback.onToast("请绘制手势密码", 0, RESULT_DRAW);
    }

    /** 点的中心：x、y 依次为第 index 个点的坐标 */
    public float[] pointCenter(int index) {
        float cellWidth = getWidth() / (float) count;
        float cellHeight = getHeight() / (float) count;
        // For example, with count 3 on a 300 by 300 view, index 5 is column 2, row 1, so its
        // center is (250, 150).
        return new float[]{cellWidth * (index % count + 0.5f), cellHeight * (index / count + 0.5f)};
    }

    private int pointAt(float x, float y) {
        // A touch counts within a third of a cell, so on a 300-pixel view with count 3 the radius
        // is about 33.
        float radius = Math.min(getWidth(), getHeight()) / (float) count / 3;
        for (int i = 0; i < count * count; i++) {
            float[] center = pointCenter(i);
            if (Math.hypot(x - center[0], y - center[1]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callback == null) {
            return false;
        }
        switch (event.getAction()) {
            // ACTION_DOWN falls through to the move case, so the dot under the first touch is also
            // taken.
            case MotionEvent.ACTION_DOWN:
                selected.clear();
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(event.getX(), event.getY());
                if (point >= 0 && !selected.contains(point)) {
                    selected.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A copy is passed because selected is cleared next, while firstPassword may keep
                // the list.
                onGestureEnd(new ArrayList<>(selected));
                selected.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void onGestureEnd(List<Integer> password) {
        if (password.size() < MIN_POINTS) {
            callback.onSwipeMore();
            callback.onToast("至少连接" + MIN_POINTS + "个点，请重新绘制", password.size(), RESULT_TOO_FEW);
            return;
        }
        callback.onSwipeFinish(password);
        if (!resetMode) {
            // Order matters: the same dots joined in a different order do not match.
            boolean correct = password.equals(checkPassword);
            if (!correct) {
                callback.onToast("手势密码错误，请重新绘制", password.size(), RESULT_WRONG);
            }
            callback.onCheckFinish(correct);
        } else if (firstPassword == null) {
            firstPassword = password;
            callback.onToast("请再次绘制手势密码", password.size(), RESULT_DRAW_AGAIN);
        } else if (firstPassword.equals(password)) {
            callback.onResetFinish(password);
        } else {
            // A mismatch drops the first drawing, so the user starts over from a fresh first
            // drawing.
            firstPassword = null;
            callback.onToast("与上次绘制不一致，请重新绘制", password.size(), RESULT_NOT_SAME);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are drawn at a quarter-cell radius, smaller than the third-cell hit radius, and the
        // lines are drawn first so the dots cover them.
        float radius = Math.min(getWidth(), getHeight()) / (float) count / 4;
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        for (int i = 1; i < selected.size(); i++) {
            float[] from = pointCenter(selected.get(i - 1));
            float[] to = pointCenter(selected.get(i));
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        for (int i = 0; i < count * count; i++) {
            float[] center = pointCenter(i);
            paint.setColor(selected.contains(i) ? Color.rgb(0x1E, 0x88, 0xE5) : Color.LTGRAY);
            canvas.drawCircle(center[0], center[1], radius, paint);
        }
    }
}
