/*
 * Stand-in for the host app's web page title bar (com.tencent.mobileqq.webview.ui.WebViewTitlerBar):
 * a plain bar put into the given container, holding a left (back) button, a title, a right text
 * button, a right image button (shown, as the share button) and a corner badge. Only the members
 * the plug-in calls; of the obfuscated ones, a(String) sets the left text, a() is the left button,
 * b() the title view, a(boolean) shows the title, b(int) sets the right image, c(String) sets the
 * title and d(boolean) shows the right image.
 */
package com.tencent.mobileqq.webview.ui;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

public class WebViewTitlerBar {
    private final RelativeLayout view;
    private final TextView leftButton;
    private final TextView titleView;
    private final TextView rightTextButton;
    private final ImageView rightImageButton;
    private ImageView cornerView;
    private View centerView;
    public View.OnClickListener rightButtonListener;

    public WebViewTitlerBar(Activity activity, WebView webView, ViewGroup container) {
        float density = activity.getResources().getDisplayMetrics().density;
        int height = (int) (50 * density);
        this.view = new RelativeLayout(activity);
        // the plug-in finds the bar and its right image button by these resource ids
        this.view.setId(activity.getResources().getIdentifier("rl_title_right_bar", "id", activity.getPackageName()));
        this.leftButton = new TextView(activity);
        this.leftButton.setId(View.generateViewId());
        this.leftButton.setGravity(Gravity.CENTER_VERTICAL);
        this.leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(-2, -1);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.view.addView(this.leftButton, left);
        this.titleView = new TextView(activity);
        this.titleView.setId(View.generateViewId());
        this.titleView.setTextColor(Color.BLACK);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.titleView.setSingleLine(true);
        RelativeLayout.LayoutParams title = new RelativeLayout.LayoutParams(-2, -1);
        title.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.titleView.setGravity(Gravity.CENTER);
        this.view.addView(this.titleView, title);
        this.rightTextButton = new TextView(activity);
        this.rightTextButton.setGravity(Gravity.CENTER_VERTICAL);
        this.rightTextButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightText = new RelativeLayout.LayoutParams(-2, -1);
        rightText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.view.addView(this.rightTextButton, rightText);
        this.rightImageButton = new ImageView(activity);
        this.rightImageButton.setId(activity.getResources().getIdentifier("ivTitleBtnRightImage", "id", activity.getPackageName()));
        // the host's page bar shows its share button at the right until the page changes it
        this.rightImageButton.setImageResource(android.R.drawable.ic_menu_share);
        RelativeLayout.LayoutParams rightImage = new RelativeLayout.LayoutParams(height, height);
        rightImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.view.addView(this.rightImageButton, rightImage);
        if (container != null) {
            container.addView(this.view, new FrameLayout.LayoutParams(-1, height));
        }
    }

    public View getView() {
        return this.view;
    }

    public TextView getLeftButton() {
        return this.leftButton;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public TextView getRightTextButton() {
        return this.rightTextButton;
    }

    public ImageView getRightImageButton() {
        return this.rightImageButton;
    }

    public ImageView getCornerView() {
        return this.cornerView;
    }

    public void setCornerView(ImageView cornerView) {
        if (this.cornerView != null) {
            this.view.removeView(this.cornerView);
        }
        this.cornerView = cornerView;
        if (cornerView != null && cornerView.getParent() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.view.addView(cornerView, params);
        }
    }

    /** Puts a view (the sub tabs) in the middle in place of the title. */
    public void setCenterView(View centerView) {
        if (this.centerView != null) {
            this.view.removeView(this.centerView);
        }
        this.centerView = centerView;
        if (centerView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.view.addView(centerView, params);
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftText(String text) {
        this.leftButton.setText(text);
    }

    /** Shows the right text button, in the image button's place, with the text in the colour ("#aarrggbb"); the callback is the page's. */
    public void setRightText(String callback, String text, String color) {
        this.rightImageButton.setVisibility(View.GONE);
        this.rightTextButton.setText(text);
        try {
            this.rightTextButton.setTextColor(Color.parseColor(color));
        } catch (RuntimeException e) {
        }
        this.rightTextButton.setVisibility(View.VISIBLE);
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        this.leftButton.setOnClickListener(listener);
    }

    public void setRightTextButtonListener(View.OnClickListener listener) {
        this.rightButtonListener = listener;
        this.rightTextButton.setOnClickListener(listener);
    }

    public void setRightImageButtonListener(View.OnClickListener listener) {
        this.rightImageButton.setOnClickListener(listener);
    }

    public void setLeftButtonVisible(boolean visible) {
        this.leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTextButtonVisible(boolean visible) {
        this.rightTextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImageButtonVisible(boolean visible) {
        this.rightImageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void a(String leftText) {
        setLeftText(leftText);
    }

    public TextView a() {
        return this.leftButton;
    }

    public TextView b() {
        return this.titleView;
    }

    public void a(boolean titleVisible) {
        this.titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    }

    public void b(int rightImageResId) {
        this.rightImageButton.setImageResource(rightImageResId);
    }

    public void c(String title) {
        this.titleView.setText(title);
    }

    public void d(boolean rightImageVisible) {
        setRightImageButtonVisible(rightImageVisible);
    }
}
