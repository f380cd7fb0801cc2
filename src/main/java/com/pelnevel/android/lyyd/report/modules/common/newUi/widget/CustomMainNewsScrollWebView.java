/*
 * A Tencent X5 WebView that sorts each scroll change into reaching the top, reaching the bottom or
 * plain scrolling, and keeps the isTop and isDown flags to match. onScrollChanged records the
 * deepest scroll position seen (maxScrollY) and the time it last grew (lastRefreshTime), and uses
 * them in isReachBottom. init installs an internal OnScrollChangeListener that sets the flags and
 * hands touch interception back to the parent at either end. Replacing that listener through
 * setmOnScrollChangeListener stops these flag updates.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.tencent.smtt.sdk.WebView;

public class CustomMainNewsScrollWebView extends WebView {
    /**
     * Starts true because a new view begins at scroll position 0.
     */
    private boolean isTop = true;
    private boolean isDown;
    private OnScrollChangeListener mOnScrollChangeListener;
    private OnScrollStartListener onScrollStartListener;
    private float lastDownX;
    private float lastDownY;
    private int slideCount;
    /**
     * Deepest vertical scroll position seen so far; onScrollChanged raises it, and setMaxScrollY
     * can set it from outside.
     */
    private int maxScrollY;
    /**
     * Time in milliseconds when maxScrollY last grew; isReachBottom waits 500 ms after it.
     */
    private long lastRefreshTime;


    public int getSlideCount() {
        return slideCount;
    }

    public void setSlideCount(int slideCount) {
        this.slideCount = slideCount;
    }

    /**
     * True only when the current scroll equals maxScrollY and more than 500 ms have passed since
     * maxScrollY last grew. For example, with maxScrollY at 1300 set 600 ms ago, a scroll back to
     * 1300 counts as the bottom; 300 ms after the new maximum it does not.
     */
    public boolean isReachBottom() {
        boolean maxScrollRefresh = maxScrollY == getWebScrollY();
        return maxScrollRefresh && (System.currentTimeMillis() - lastRefreshTime) > 500;
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public float getLastDownX() {
        return lastDownX;
    }

    public void setLastDownX(float lastDownX) {
        this.lastDownX = lastDownX;
    }

    public float getLastDownY() {
        return lastDownY;
    }

    public void setLastDownY(float lastDownY) {
        this.lastDownY = lastDownY;
    }

    public OnScrollStartListener getOnScrollStartListener() {
        return onScrollStartListener;
    }

    public void setOnScrollStartListener(OnScrollStartListener onScrollStartListener) {
        this.onScrollStartListener = onScrollStartListener;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public OnScrollChangeListener getmOnScrollChangeListener() {
        return mOnScrollChangeListener;
    }

    /**
     * Public replacement for the internal listener; once replaced, isTop and isDown no longer
     * change on scroll.
     */
    public void setmOnScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    private void setOnScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }


    public interface OnScrollChangeListener {
        void onReachTop(int l, int t, int oldl, int oldt);

        void onReachBottom(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollStartListener {
        void onScrollStart();
    }

    public CustomMainNewsScrollWebView(Context context) {
        super(context);
        init();
    }

    public CustomMainNewsScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CustomMainNewsScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, false);
        init();
    }

    /**
     * The internal listener keeps isTop and isDown matching the last scroll event: top sets only
     * isTop, bottom sets only isDown, and a plain scroll clears both.
     */
    private void init() {
        this.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onReachTop(int l, int t, int oldl, int oldt) {
                // Lets the parent intercept touches again at the top, so an outer scrolling
                // container can take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                isTop = true;
                isDown = false;
                LogUtil.log(CustomMainNewsScrollWebView.class, "已经到达顶端");
            }

            @Override
            public void onReachBottom(int l, int t, int oldl, int oldt) {
                getParent().requestDisallowInterceptTouchEvent(false);
                isTop = false;
                isDown = true;
                LogUtil.log(CustomMainNewsScrollWebView.class, "已经到达底端");
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                LogUtil.log(CustomMainNewsScrollWebView.class, "滑动变化");
                isTop = false;
                isDown = false;
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // A scroll past the previous maximum raises maxScrollY, restarts the 500 ms timer and
        // marks the event as first-bottom, so that event is reported as a plain scroll rather than
        // the bottom.
        boolean isFirstBottom = false;
        if (getWebScrollY() > maxScrollY) {
            maxScrollY = getWebScrollY();
            isFirstBottom = true;
            lastRefreshTime = System.currentTimeMillis();
            LogUtil.log(CustomMainNewsScrollWebView.class, "isFirstBottom()："+isFirstBottom);
        }

        long sinceLastRefresh = System.currentTimeMillis() - lastRefreshTime;
        LogUtil.log(CustomMainNewsScrollWebView.class, "System.currentTimeMillis() - lastRefreshTime："+ sinceLastRefresh);
        // Top takes priority, then bottom, then a plain scroll. For example, scrolling to 0 always
        // reports top; going from a maximum of 1200 to 1300 reports a plain scroll; returning to
        // 1300 more than 500 ms later reports the bottom.
        if (getWebScrollY() == 0) {
            mOnScrollChangeListener.onReachTop(l, t, oldl, oldt);
        } else if (this.isReachBottom()&& !isFirstBottom){
            mOnScrollChangeListener.onReachBottom(l, t, oldl, oldt);
        }else{
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }


    }


}
