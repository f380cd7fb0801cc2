/*
 * Base centered popup for the com.lxj.xpopup library that builds a vertical layout in code: an
 * optional title, the content, an optional cancel button and a confirm button, in that order.
 * Subclasses receive the button presses through onConfirm and onCancel.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 居中弹窗：标题、内容、取消和确认按钮（取消文字为空时没有取消按钮）；取消时先关闭弹窗
 */
abstract class MessagePopupView extends BasePopupView {

    MessagePopupView(Context context, String title, String content, String cancelText, String confirmText) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        // These values are raw pixels, not dp, so the padding looks smaller on denser screens.
        body.setPadding(48, 48, 48, 24);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            body.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        body.addView(contentView);
        if (!TextUtils.isEmpty(cancelText)) {
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss runs before onCancel, so the cancel handler sees a popup that is
                    // already closing.
                    dismiss();
                    onCancel();
                }
            });
            body.addView(cancel);
        }
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button does not dismiss the popup; the subclass or its callback must
                // do so.
                onConfirm();
            }
        });
        body.addView(confirm);
        addView(body);
    }

    protected abstract void onConfirm();

    protected abstract void onCancel();
}
