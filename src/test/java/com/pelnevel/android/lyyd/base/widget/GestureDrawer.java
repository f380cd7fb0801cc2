/*
 * Test helper that drives a GesturePwdLayout with synthetic touches and finds such a pad in a view
 * tree.
 */
package com.pelnevel.android.lyyd.base.widget;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Drags a finger across the points of a gesture pad, as a user draws. */
public final class GestureDrawer {

    private GestureDrawer() {
    }

    /**
     * Sends DOWN at the first point, MOVE at each later one and UP at the last, all with one
     * timestamp. The points array needs at least one entry, because the last one is read for UP.
     */
    public static void draw(GesturePwdLayout pad, int... points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float[] at = pad.pointCenter(points[i]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0));
        }
        float[] end = pad.pointCenter(points[points.length - 1]);
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, end[0], end[1], 0));
    }

    /** The first gesture pad inside a view tree, such as a dialog's. */
    public static GesturePwdLayout find(View view) {
        // Searches depth-first in child order: it returns the view itself, else the first pad
        // found under it, else null.
        if (view instanceof GesturePwdLayout) {
            return (GesturePwdLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GesturePwdLayout pad = find(((ViewGroup) view).getChildAt(i));
                if (pad != null) {
                    return pad;
                }
            }
        }
        return null;
    }
}
