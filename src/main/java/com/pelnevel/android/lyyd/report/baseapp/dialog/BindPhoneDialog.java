/*
 * Builds its layout in code: the phone number, a code field and three buttons stacked vertically.
 * Clicks do nothing until setOnActionListener wires each button to the listener. The dialog only
 * forwards events, so sending the code, checking it and dismissing the dialog are up to the
 * listener. setSendStatus switches the send button between its sent and ready states.
 */
package com.pelnevel.android.lyyd.report.baseapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证对话框：向绑定的手机发送验证码，确认时交回输入的验证码
 */
public class BindPhoneDialog extends Dialog {

    public interface OnActionListener {
        void onCancel(BindPhoneDialog dialog);

        void onConfirm(BindPhoneDialog dialog, String smsCode);

        void onSendCode(BindPhoneDialog dialog, String phone);
    }

    /**
     * Shown as the first line of the layout and handed back unchanged to onSendCode.
     */
    private final String phone;
    private final Button sendButton;
    private final EditText codeEdit;
    private final Button confirmButton;
    private final Button cancelButton;

    public BindPhoneDialog(Context context, String phone) {
        super(context);
        this.phone = phone;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView phoneText = new TextView(context);
        phoneText.setText(phone);
        root.addView(phoneText);
        codeEdit = new EditText(context);
        codeEdit.setHint("验证码");
        root.addView(codeEdit);
        sendButton = addButton(root, "发送验证码");
        confirmButton = addButton(root, "确定");
        cancelButton = addButton(root, "取消");
        setContentView(root);
    }

    /**
     * Appends the button at the bottom of root, so the order of calls sets the on-screen order:
     * send, confirm, cancel.
     */
    private static Button addButton(LinearLayout root, String text) {
        Button button = new Button(root.getContext());
        button.setText(text);
        root.addView(button);
        return button;
    }

    /**
     * Calling this again replaces all three click listeners. The listener must not be null,
     * because each click calls it directly.
     */
    public void setOnActionListener(final OnActionListener listener) {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendCode(BindPhoneDialog.this, phone);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw field text, which may be empty. Nothing is trimmed or checked
                // here.
                listener.onConfirm(BindPhoneDialog.this, codeEdit.getText().toString());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(BindPhoneDialog.this);
            }
        });
    }

    /** 1：验证码已发送，发送按钮不再可点 */
    public void setSendStatus(int status) {
        // Any status other than 1 re-enables the button and restores the send label. For example,
        // status 0 makes the button clickable again.
        sendButton.setEnabled(status != 1);
        sendButton.setText(status == 1 ? "已发送" : "发送验证码");
    }
}
