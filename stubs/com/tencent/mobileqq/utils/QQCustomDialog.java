/*
 * Stand-in for the host app's confirm dialog (com.tencent.mobileqq.utils.QQCustomDialog): a title,
 * a message and up to two buttons (negative left, positive right). A button tells its listener and
 * then closes the dialog. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QQCustomDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    public QQCustomDialog(Context context, int theme) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // the title is a view of its own
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE); // a light dialog with dark text, whatever the screen's theme
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setVisibility(View.GONE);
        titleView.setTextColor(Color.BLACK);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    public QQCustomDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public QQCustomDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public QQCustomDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bind(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public QQCustomDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bind(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    private void bind(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(QQCustomDialog.this, which);
                if (isShowing()) dismiss();
            }
        });
    }
}
