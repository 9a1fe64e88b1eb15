/*
 * Builds a fragment whose inflated layout carries a title bar with a left button, a title and
 * subtitle, and right text or icon buttons, and switches that bar between an opaque look with dark
 * text and a see-through look with white text. onCreate prepares the immersive status bar, and
 * onCreateView inflates the layout passed to the constructor and then calls initTitleBar.
 * initTitleBar binds the views once, fills the title and left text from the intent, pushes the bar
 * below the status bar and applies the style chosen by transparentStyleEnabled. The style, title
 * and button helpers all work on the view fields bound there, so the null-checked ones do nothing
 * until onCreateView has run. The loading animation pair shares the saved title drawables, so
 * stopLoadingAnimation puts back exactly what startLoadingAnimation replaced.
 */
package com.lanrinor.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.R;
import com.lanrinor.app.VipComicConst;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.util.SystemUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import unnamed.TitleBarClickListener;

/**
 * A fragment that has a title bar in the iPhone style.
 */
public class VipComicIphoneTitleBarFragment extends VipComicBaseFragment {

    /**
     * Tag passed to QLog for this class's debug messages.
     */
    public static final String TAG = "VipComicIphoneTitleBarFragment";

    /**
     * Stored in titleBarStyle by setNormalStyle and by setTransparentStyle (the value 101 below);
     * the field stays 0 until one of them gets past its null checks.
     */
    public static final int STYLE_NORMAL = 100;
    public static final int STYLE_TRANSPARENT = 101;
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                        View Fields                                           //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    protected ViewGroup titleBarContainer;
    /**
     * Bound from iv_right in initRightViews and made visible only by setRightIcon.
     */
    protected ImageView rightIconView;    
    /**
     * Bound from ib_right with no listener of its own; setRightText gives it text, enables it and
     * optionally attaches a listener.
     */
    public TextView rightTextView;
    public TextView titleView;
    protected TextView subtitleView;
    /**
     * Alternate right view that toggleRightView swaps with rightTextView; that method returns
     * early while this is null.
     */
    protected TextView rightAltView;
    /**
     * Doubles as the marker initTitleBar uses to bind views only once; setLeftButton can replace
     * it with the tv_left_button view.
     */
    public TextView leftTextView;

    /**
     * Created in onCreate only when immersive mode is supported; the style setters skip status bar
     * changes while it is null.
     */
    protected SystemBarCompact systemBarCompact;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      Private Fields                                          //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean rightViewShown;
    /**
     * Non-null exactly while the title loading animation runs, so it serves as the running flag
     * for startLoadingAnimation and stopLoadingAnimation.
     */
    private Drawable loadingDrawable;
    /**
     * The title's four compound drawables (left, top, right, bottom) captured when the animation
     * starts and restored when it stops.
     */
    private Drawable[] savedCompoundDrawables;
    /**
     * Title drawable padding saved at animation start, since the animation overwrites it with 10.
     */
    private int savedDrawablePadding;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                       State Fields                                           //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public int titleBarStyle;
    /**
     * True by default and read in onCreate, initTitleBar, setNormalStyle and setTransparentStyle,
     * so it must be changed before onCreate to affect the whole setup.
     */
    public boolean transparentStyleEnabled = true;

    /**
     * Shared click handler for the title and left views, and the fallback when setLeftButton gets
     * a null listener.
     */
    protected View.OnClickListener defaultClickListener;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                       Final Fields                                           //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private final int layoutId;

    /**
     * Never null after construction; extras such as titleName and leftViewText are read from it
     * during title bar setup.
     */
    protected final Intent intent;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      Initialization                                          //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public VipComicIphoneTitleBarFragment(int layoutId, Intent intent) {
        // Created in the constructor so it already exists when initTitleView and initLeftView
        // attach it.
        this.defaultClickListener = new TitleBarClickListener(this);
        PreciseLogCat_raven.getInstance()
                .trace("d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0a7TBHhmaAeV3pOySrDNxdCXEiSatTfB+W3aWe2zqd1rEQpp9ppBq6cktpj1aHs1qA==");
        // Layout resource that onCreateView inflates.
        this.layoutId = layoutId;
        // A null intent becomes an empty Intent, so initTitleBar can call getStringExtra without a
        // check; the title then receives null.
        this.intent = intent == null ? new Intent() : intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0UYhUM5M3Wdjc5xcNfo+ygNcvg0FQGceqg==");
        // The base fragment is set up before the window and status bar are changed.
        super.onCreate(savedInstanceState);

        // Immersive handling runs only when isSupporImmersive returns 1; otherwise
        // systemBarCompact stays null.
        if(ImmersiveUtils.isSupporImmersive() == 1){
            // A translucent status bar lets the content draw under it, which is why initTitleBar
            // adds a top margin equal to the status bar height.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            systemBarCompact = new SystemBarCompact(getActivity(), true, Color.WHITE);
            systemBarCompact.init();
            // When the device supports neither dark status bar mode nor dark status bar icons, a
            // fixed status bar color replaces the white given to the constructor.
            if (!SystemUtil.supportsDarkStatusBarMode()&&!SystemUtil.supportsDarkStatusBarIcons()) {
                systemBarCompact.setStatusBarColor(0xffbfbfbf);
            }
            // The status bar background is hidden up front because the transparent style is the
            // one initTitleBar will apply.
            if (transparentStyleEnabled) {
                systemBarCompact.setStatusBarVisible(false,0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0UYhUM5M3WdjaG8XOaCV2VYiyeaA3zx2NmVM0C4wBDhT/UZRlJyXoUoSoPiordGE/C7CGq1gjpVH");
        // The inflater and content view go into inherited fields before initTitleBar runs, so the
        // title bar views exist when they are looked up.
        layoutInflater = inflater;
        // Inflated with attachToRoot false; the framework attaches the returned view itself.
        contentView = inflater.inflate(layoutId, container, false);

        initTitleBar();
        return contentView;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                 TitleBar initialization                                      //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Initialize title bar.
     */
    public void initTitleBar() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0fFCH1mqGPxKKgORg/z0KpieK8D8/jFUvQ==");
        // Logs only when QLog color-level logging is on.
        if (QLog.isColorLevel()) QLog.d(TAG, QLog.CLR, "initTitleBar");

        // A null leftTextView means the views are not bound yet; on a later call the binding and
        // the left text from the intent are skipped, and only title, margin and style are applied
        // again.
        if (leftTextView == null) {
            titleBarContainer = (ViewGroup) getViewById(R.id.title_bar_container);
            initLeftView();
            initTitleView();
            initRightViews();

            applyLeftTextFromIntent(intent);
        }
        // The titleName extra is shown as the title, while the fixed second string is used as the
        // content description and as the value handed to the base setTitle2.
        setTitleWithDescription(intent.getStringExtra("titleName"), "QQ\u52a8\u6f2b\u5e73\u53f0");

        try {
            // The cast assumes RelativeLayout parameters; any exception, a ClassCastException
            // included, is caught and printed so the style below is still applied.
            if(ImmersiveUtils.isSupporImmersive() ==1 && titleBarContainer != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleBarContainer.getLayoutParams();
                // The margin is assigned, not added, so repeated initTitleBar calls leave the bar
                // exactly one status bar height from the top.
                params.topMargin = ImmersiveUtils.getStatusBarHeight(getActivity());   //设置当前控件布局的上边距
                titleBarContainer.setLayoutParams(params); //使设置好的布局参数应用到控件
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Picks the starting look: with the default true the bar starts transparent, and
        // setNormalStyle is used only when a subclass has turned it off.
        if (transparentStyleEnabled){
            setTransparentStyle();
        }else{
            setNormalStyle();
        }
    }

    /**
     * Set normal style for the title bar.
     */
    public void setNormalStyle() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0cV/WghoLpZmVSIvIehsRRIFWbG2XezUXw==");
        if (QLog.isColorLevel()) QLog.d(TAG, QLog.CLR, "set title bar normal style");

        // Does nothing, and leaves titleBarStyle as it was, until initTitleBar has bound the
        // container, left view and title.
        if (titleBarContainer != null && leftTextView != null && titleView != null) {
            // An opaque bar gets a visible status bar with dark icons to match its dark text.
            if(ImmersiveUtils.isSupporImmersive() ==1 && systemBarCompact != null) {
                systemBarCompact.setStatusBarVisible(true,0);
                systemBarCompact.setStatusBarDarkMode(true);
            }

            // mutate keeps the alpha change from reaching other drawables loaded from the same
            // resource; 255 makes the bar background fully opaque.
            titleBarContainer.getBackground().mutate().setAlpha(255);
            leftTextView.setTextColor(getResources().getColorStateList(R.color.comic_title_bar_btn_text_black));
            leftTextView.setBackgroundResource(R.drawable.comic_title_bar_left_btn_black);
            
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(0xff000000);

            rightTextView.setTextColor(getResources().getColorStateList(R.color.comic_title_bar_btn_text_black));

            // Show the double tap hint as subtitle while it is not marked as shown
            if (transparentStyleEnabled && pluginRuntime.getApplication()
                    .getSharedPreferences(VipComicConst.getAccountFileName(), Context.MODE_MULTI_PROCESS)
                    .getBoolean("comic_title_double_tap_shown", false) == false) {
                // The hint appears only when the transparent style is enabled and the
                // comic_title_double_tap_shown flag in the account preference file is false or
                // missing; setTransparentStyle clears it again.
                setSubtitleRes(R.string.comic_double_tap_gesture_info);
            }


            // Records the style so callers can tell which look is active.
            titleBarStyle = STYLE_NORMAL;
        }
    }

    /**
     * Set transparent style for the title bar.
     */
    public void setTransparentStyle() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0SR1Rm0xJKUZu5CyXMEWyxSn5pHIez6b2z6Fq0lrhHcT");
        if (QLog.isColorLevel()) QLog.d(TAG, QLog.CLR, "set title bar transparent style");

        // Same guard as setNormalStyle: nothing changes until the three views are bound.
        if (titleBarContainer != null && leftTextView != null && titleView != null) {
            if(ImmersiveUtils.isSupporImmersive() ==1 && systemBarCompact != null) {
                // The status bar background is hidden and light icons are used over the
                // transparent bar.
                systemBarCompact.setStatusBarVisible(false,0);
                systemBarCompact.setStatusBarDarkMode(false);
            }
            
            // Alpha 0 removes the bar background so the content beneath shows through.
            titleBarContainer.getBackground().mutate().setAlpha(0);
            leftTextView.setTextColor(getResources().getColorStateList(R.color.comic_title_bar_btn_text));
            leftTextView.setBackgroundResource(R.drawable.comic_title_bar_left_btn);
           
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(0xffffffff);

            rightTextView.setTextColor(getResources().getColorStateList(R.color.comic_title_bar_btn_text));

            // An empty subtitle hides the subtitle view, removing the double tap hint that
            // setNormalStyle may have shown.
            if (transparentStyleEnabled) {
                setSubtitle("");
            }

            // Mirrors the STYLE_NORMAL assignment in setNormalStyle.
            titleBarStyle = STYLE_TRANSPARENT;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                           Title                                              //
    //////////////////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    public void setTitle2(CharSequence title) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0bsHBgOcrd7EXPtzyoCne8F0AJCRM0wpA54rwPz+MVS9");
        // The base setTitle2 is called only once the title view is bound, so both always receive
        // the same text.
        if (titleView != null) {
            titleView.setText(title);
            super.setTitle2(title);
        }
    }

    /**
     * Unlike setTitle2, the base receives the description rather than the title; for example,
     * initTitleBar shows the titleName extra but passes the fixed string to the base.
     */
    public void setTitleWithDescription(CharSequence title, String description) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0bsHBgOcrd7EXPtzyoCne8F0AJCRM0wpAxozx9govtySLsIarWCOlUc=");
        if (titleView != null) {
            titleView.setText(title);
            // The content description is set only when the accessibility setting is on; otherwise
            // any earlier description stays.
            if (AppSetting.accessibilityEnabled) {
                titleView.setContentDescription(description);
            }
            super.setTitle2(description);
        }
    }
    
    public void setTitleRes(int resId) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0bsHBgOcrd7ERxB1h3jCmPYuwhqtYI6VRw==");
        // Goes through setTitle2, so the base is updated with the same text as the view.
        setTitle2(getString(resId));
    }

    public void setSubtitle(String subtitle) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0amwPGKId9Yu4CdMRfORC/+xfAOtVQFTwQ==");
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            // Null or empty text sets GONE, so the hidden subtitle takes no layout space; any
            // other text makes it visible.
            if (TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSubtitleRes(int resId) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0amwPGKId9Yut4mvQrI9w+w3pPQlANlvQw==");
        // Resolves the string resource and follows setSubtitle's empty-hides rule.
        setSubtitle(getString(resId));
    }

    public String getTitle() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0W4UF5rg3Ej1rXUQVqcBZC6eK8D8/jFUvQ==");
        // Stays null when the title view is not bound; otherwise the view's text as a String,
        // which is empty for an empty title.
        String title = null;

        if (titleView != null) {
            CharSequence titleSequence = titleView.getText();
            if (titleSequence != null) {
                title = titleSequence.toString();
            }
        }

        return title;
    }

    /**
     * Finishes the activity.
     * 
     * @return always false.
     * @see #finishActivity()
     */
    public boolean onBackPressed() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0ZxKHfONByZL9ykofV3WUT4uwhqtYI6VRw==");
        // Finishes the hosting activity and returns false on every call.
        finishActivity();
        return false;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                       Textviews                                              //
    //////////////////////////////////////////////////////////////////////////////////////////////////
    
    protected View initTitleView() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0UYhUM5M3Wdj8Mi3uk6HBzy4BDGFY31XdQ==");
        // Title clicks go to the shared default listener; the subtitle view gets no listener.
        titleView = (TextView) getViewById(R.id.title_tv);
        titleView.setOnClickListener(defaultClickListener);
        subtitleView = (TextView) getViewById(R.id.subtitle_tv);
        return titleView;
    }

    /**
     * Initialize the default button on the left of the title bar.
     * 
     * @return the view object of the button.
     */
    protected View initLeftView() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0UYhUM5M3WdjYqfIVaYhOuCbjelRWD8JNA==");
        // The default left view from tv_left; setLeftButton may later swap it for another view.
        leftTextView = (TextView) getViewById(R.id.tv_left);
        leftTextView.setOnClickListener(defaultClickListener);
        return leftTextView;
    }

    /**
     * 
     * @return the right TextView in the title bar.
     */
    protected View initRightViews() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0UYhUM5M3WdjKmePyhqipgFIfsbyelwfIg==");
        // Only binds the right views; neither gets a listener or is made visible here.
        rightTextView = (TextView) getViewById(R.id.ib_right);
        rightIconView = (ImageView) getViewById(R.id.iv_right);
        return rightTextView;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      Setup buttons on title bar                              //
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Replace the default left view with a button on the left side of the title bar.
     * 
     * @param resId
     *            The resource ID of a string.
     * @param listener
     *            OnClickListener of the button. If not set, just show the button and a default
     *            listener will be set.
     */
    protected void setLeftButton(int resId, View.OnClickListener listener) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0RgAcNH3FhO9h0Yeln812EXZJ4k3uOETFM0B1il+eZ4g");
        // The default left view is hidden and the field is pointed at tv_left_button, so the style
        // setters, setLeftTextRes and getLeftTextView act on the new button afterwards.
        leftTextView.setVisibility(View.GONE);
        
        leftTextView = (TextView) getViewById(R.id.tv_left_button);
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText(resId);
        // A null listener falls back to the shared default listener, so the button always responds
        // to clicks.
        if (listener == null) {
            leftTextView.setOnClickListener(defaultClickListener);
        } else {
            leftTextView.setOnClickListener(listener);
        }
    }

    /**
     * Set or modify the text on the left button, falling back to the back text if empty.
     * 
     * @param resId
     *            The resource ID of a string.
     */
    protected void setLeftTextRes(int resId) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0RgAcNH3FhO98G3A0PgZMUx4aGawkK/14A==");
        // Does nothing before the left view is bound.
        if (leftTextView != null) {
            String buttonText = getString(resId);
            // An empty string resource falls back to the back text, so the button is never left
            // blank.
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = getString(R.string.back);
            }
            leftTextView.setText(buttonText);
        }
    }

    /**
     * Set the text on the left button from the "leftViewText" extra, falling back to the back text.
     * 
     * @param intent
     *            The intent holding the extras.
     * @see #setLeftTextRes(int)
     */
    protected void applyLeftTextFromIntent(Intent intent) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0RgAcNH3FhO98G3A0PgZMUxACb66ZcdsNHoaA12gNtfe");
        // With no extras at all, the left view keeps the text from the layout; with extras but no
        // leftViewText, the back text is used.
        if (leftTextView != null && intent != null && intent.getExtras() != null) {
            String buttonText = intent.getExtras().getString("leftViewText");
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = getString(R.string.back);
            }
            leftTextView.setText(buttonText);
        }
    }

    /**
     * Set a button on the right side of the title bar.
     * 
     * @param resId
     *            The resource ID of a string.
     * @param listener
     *            OnClickListener of the button, set only if not null.
     */
    protected void setRightText(int resId, View.OnClickListener listener) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0X+noFG6/pWJHvNvH/LyZPU6eX73sO+PCdt4hxw68cKu");
        // Setting right text marks rightViewShown as true, which lets toggleRightView switch
        // between the right views. A null listener keeps whatever listener was set before.
        rightViewShown = true;
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(resId);
        // Enabled again in case it was disabled earlier, since the same view is reused for each
        // right text.
        rightTextView.setEnabled(true);
        if (listener != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    /**
     * Set an icon as a button on the right side of the title bar.
     * 
     * @param resId
     *            The resource ID of a drawable.
     * @param contentDescription
     *            The content description.
     * @param listener
     *            OnClickListener of the icon, set only if not null.
     */
    protected void setRightIcon(int resId, String contentDescription, View.OnClickListener listener) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0X+noFG6/pWJHvNvH/LyZPVW8ixHQ8ZviZVfdbafdIxN9aVHW5LOA+4=");
        if (rightIconView != null) {
            rightIconView.setImageResource(resId); 
            // The description is set only when it is non-empty, so an earlier description survives
            // a null or empty argument.
            if (TextUtils.isEmpty(contentDescription) == false) {
                rightIconView.setContentDescription(contentDescription);
            }
            rightIconView.setVisibility(View.VISIBLE);

            if (listener != null) {
                rightIconView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Toggle the view shown on the right side of the title bar.
     * 
     * @param showAlternateView
     *            true if the alternate view should be shown, false otherwise.
     */
    protected void toggleRightView(boolean showAlternateView) {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0UsZIqFjSGITf5PReuBiEE/bdgBAJH8QV59GxxZK65OCLsIarWCOlUc=");
        // Returns early unless setRightText has run and rightAltView has been assigned, so the
        // toggle cannot reveal views that were never set up.
        if (rightAltView == null || rightViewShown == false) {
            return;
        }

        // The two views are shown one at a time: true shows the alternate view and hides the text,
        // false does the reverse.
        if (showAlternateView) {
            rightTextView.setVisibility(View.GONE);
            rightAltView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            rightAltView.setVisibility(View.GONE);
        }
    }

    /**
     * Start the animation for loading on the title bar.
     * 
     * @return true if the animation starts, otherwise false.
     */
    protected boolean startLoadingAnimation() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0UGu66/kfkYnt8/4OayfPfPsxyfF76NdOw==");
        // A second call while the animation runs returns false without restarting it; the drawable
        // is fetched again on each new start.
        if (loadingDrawable == null) {
            loadingDrawable = getResources().getDrawable(R.drawable.comic_title_bar_loading_anim);

            // Only the left slot of the four is replaced with the spinner, and the top, right and
            // bottom drawables are passed back unchanged.
            savedCompoundDrawables = titleView.getCompoundDrawables();
            savedDrawablePadding = titleView.getCompoundDrawablePadding();
            // Padding of 10 px separates the spinner from the title text.
            titleView.setCompoundDrawablePadding(10);
            titleView.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable,
                    savedCompoundDrawables[1], savedCompoundDrawables[2], savedCompoundDrawables[3]);
            ((Animatable) loadingDrawable).start();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Stop the animation for loading on the title bar.
     * 
     * @return true if the animation stops, false otherwise.
     */
    protected boolean stopLoadingAnimation() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0U9ZIxe9dPZKGnyRKfVq8jJn7MulVRdpRQ==");
        // Returns false when nothing is running; otherwise it stops the drawable and clears the
        // field so the next start loads a fresh one.
        if (loadingDrawable != null) {
            ((Animatable) loadingDrawable).stop();
            loadingDrawable = null;

            // Restores the padding and all four saved drawables, including the left one the
            // spinner replaced.
            titleView.setCompoundDrawablePadding(savedDrawablePadding);
            titleView.setCompoundDrawablesWithIntrinsicBounds(savedCompoundDrawables[0],
                    savedCompoundDrawables[1], savedCompoundDrawables[2], savedCompoundDrawables[3]);
            return true;
        } else {
            return false;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //                                       Getter                                                 //
    //////////////////////////////////////////////////////////////////////////////////////////////////    

    public int getTitleBarHeight() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0eybaSCTt3WbKK06AM8UZfCx3H7YPqC4ag==");
        // Read from the padding_large dimension in pixels rather than measured from the view, so
        // it leaves out the status bar margin added in initTitleBar.
        return getResources().getDimensionPixelSize(R.dimen.padding_large);
    }

    public TextView getRightTextView() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0ciBR+qWeBgp+s8vw17gPGoXdpE9hK4nkw==");
        return rightTextView;
    }

    public ImageView getRightIconView() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0ciBR+qWeBgpzcHrue3yHPyEHg4DDveZgw==");
        return rightIconView;
    }
    
    /**
     * Null unless rightAltView has been assigned.
     */
    public TextView getRightAltView() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0ciBR+qWeBgpenbizbc9VjlIfsbyelwfIg==");
        return rightAltView;
    }

    /**
     * Returns tv_left_button instead of the default left view after setLeftButton has run.
     */
    public TextView getLeftTextView() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0U81jrktnbomn9bQ50J9q0AuwhqtYI6VRw==");
        return leftTextView;
    }
    
    /**
     * Null before initTitleBar has bound the views.
     */
    public ViewGroup getTitleBarContainer() {
        PreciseLogCat_raven.getInstance()
                .traceInstance(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6xdcFP6Y/eACX4QzuR8bJx+EDxojoX3t0eybaSCTt3WbzvD5+bae6BsuwhqtYI6VRw==");
        return titleBarContainer;
    }
}
