/*
 * Immutable drawable resource ids and a cache flag that ImageLoader.displayImage reads: emptyImage
 * for an empty url, loadingImage while loading, failImage on error, and cache to choose disk
 * caching.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.image.core;

/**
 * 图片加载选项：加载中、地址为空和加载失败时显示的图片，是否缓存
 */
public class ImageOptions {

    public final int loadingImage;
    public final int emptyImage;
    public final int failImage;
    public final boolean cache;

    public ImageOptions(int loadingImage, int emptyImage, int failImage, boolean cache) {
        this.loadingImage = loadingImage;
        this.emptyImage = emptyImage;
        this.failImage = failImage;
        this.cache = cache;
    }
}
