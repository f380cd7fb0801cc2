/*
 * Loads images with Glide in two ways: displayImage lets Glide fill an ImageView according to an
 * ImageOptions, and loadImage loads a bitmap and reports progress to an ImageLoadListener.
 * buildOptions only packs its arguments into an ImageOptions.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelnevel.android.lyyd.report.baselibrary.framework.image.core.ImageLoadListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.image.core.ImageOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static ImageOptions buildOptions(int type, int loadingImage, int emptyImage, int failImage, boolean cache) {
        return new ImageOptions(loadingImage, emptyImage, failImage, cache);
    }

    public static void displayImage(int type, String url, ImageView imageView, ImageOptions options) {
        // A null or empty url shows emptyImage without starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(options.emptyImage);
            return;
        }
        // Disk caching is automatic when options.cache is true and off otherwise; the placeholder
        // shows while loading, and the error image shows if loading fails.
        Glide.with(imageView).load(url).placeholder(options.loadingImage).error(options.failImage)
                .diskCacheStrategy(options.cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).into(imageView);
    }

    public static void loadImage(Context context, final String url, final ImageView imageView, final ImageLoadListener listener) {
        // Called synchronously, before Glide starts.
        listener.onLoadingStarted(url, imageView);
        Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                listener.onLoadingFailed(url, imageView, e == null ? "" : e.getMessage());
                // Returning false lets Glide carry on with its normal failure handling on the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageBitmap(resource);
                listener.onLoadingComplete(url, imageView, resource);
                // Returning true tells Glide the resource has been handled, so the bitmap is set
                // on the view here before the listener is told.
                return true;
            }
        }).into(imageView);
    }
}
