/*
 * Callbacks for ImageLoader.loadImage: onLoadingStarted fires before the request begins, followed
 * by either onLoadingComplete with the bitmap or onLoadingFailed with a message.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.image.core;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载过程的回调
 */
public interface ImageLoadListener {

    void onLoadingStarted(String uri, View view);

    void onLoadingComplete(String uri, View view, Bitmap loadedImage);

    void onLoadingFailed(String uri, View view, String message);

    void onLoadingCancelled(String uri, View view);
}
