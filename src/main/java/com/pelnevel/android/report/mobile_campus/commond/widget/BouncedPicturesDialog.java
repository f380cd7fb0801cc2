/*
 * A dialog that stacks banner images vertically, loading each with Glide. Tapping any image closes
 * the dialog and opens that banner's link in the owner activity when there is one.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;

/**
 * 弹出的横幅图片，点击图片打开它的地址
 */
public class BouncedPicturesDialog extends Dialog {

    private final LinearLayout pictures;

    public BouncedPicturesDialog(Context context) {
        super(context);
        // An owner is recorded only for an Activity context. Otherwise taps just close the dialog.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        pictures = new LinearLayout(context);
        pictures.setOrientation(LinearLayout.VERTICAL);
        setContentView(pictures);
    }

    public void setData(ArrayList<MainMessageItem.DataBannerBean> banners) {
        // Old images are removed so repeated setData calls replace the banners instead of stacking
        // them.
        pictures.removeAllViews();
        for (final MainMessageItem.DataBannerBean banner : banners) {
            ImageView picture = new ImageView(getContext());
            picture.setAdjustViewBounds(true);
            Glide.with(getContext()).load(banner.pic).into(picture);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the link check, so taps on banners without a link
                    // still dismiss it.
                    dismiss();
                    // Navigation needs both a non-empty url and an owner that is a BaseActivity.
                    if (!TextUtils.isEmpty(banner.url) && getOwnerActivity() instanceof BaseActivity) {
                        AppJumpUtil.openUrl((BaseActivity) getOwnerActivity(), "", banner.url);
                    }
                }
            });
            pictures.addView(picture);
        }
    }
}
