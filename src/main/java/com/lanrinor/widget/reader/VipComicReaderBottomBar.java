/*
 * Bottom bar of the comic reader, built on a LinearLayout that inflates a portrait or landscape
 * layout chosen by the first styled attribute. It drives the barrage toggle, the barrage input and
 * send button, a count shown beside the toggle, a storyboard switch and a reading-progress prompt.
 * setReadingActivity supplies the activity whose state, barrage container and report runtime the
 * toggle, count and send paths use, and it creates the edit helper; until then setBarrageToggle
 * and updateFromState do nothing. Listener objects built in the constructor reach the private
 * fields through the static accessors. The enabled flag links clicks, setBarrageToggle and the
 * saved toggle preference.
 */
package com.lanrinor.widget.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.R;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicConst;
import com.tencent.widget.SimpleTextView;
import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;
import com.lanrinor.widget.barrage.VipComicBarrageEditHelper$IBarrageListener;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.ValueAnimation;

import cooperation.comic.VipComicReportUtils;

import unnamed.BottomBarAlphaUpdater;
import unnamed.BottomBarAlphaAnimationListener;
import unnamed.BarrageEditClickListener;
import unnamed.BarrageEditCallback;
import unnamed.ShakeAnimationUpdater;
import unnamed.ScrollResetAnimationListener;

public class VipComicReaderBottomBar extends LinearLayout implements View.OnClickListener {
    private EditText barrageInput; // 弹幕编辑框
    private CheckBox storyBoardSwitch;
    private RelativeLayout barrageLayout;
    private ImageView barrageToggleIcon;
    private ImageView highlightIcon;
    private LinearLayout barrageContainer;
    private LinearLayout barrageToolLayout;
    private TextView barrageLabel;
    private TextView sendButton;
    private View rootView;
    private View placeHolder;
    private View readProgressView;
    private TextView readProgressText;
    private Button jumpButton;
    private ImageButton hideProButton;

    private VipComicBaseReadingActivity readingActivity;
    private SimpleTextView progressText;
    /**
     * Changed only in setBarrageToggle: true for status 1, false for status 2.
     */
    private boolean barrageEnabled;
    /**
     * Fixed in the constructor; it selects the layout, the input hint, and whether the storyboard
     * switch exists.
     */
    private boolean landscape;
    private VipComicBarrageEditHelper barrageEditHelper;

    /**
     * Multiplies the RGB channels by zero and adds full white, so the filtered icon turns solid
     * white while keeping its alpha.
     */
    private ColorFilter darkFilter;
    /**
     * Read and written only through the static accessors.
     */
    private boolean storyBoardOn;
    private long lastSendTime;
    private ValueAnimation.AnimationUpdateListener<Integer> barrageAlphaListener;
    private Animation.AnimationListener barrageAnimListener;
    View.OnClickListener editClickListener;

    VipComicBarrageEditHelper$IBarrageListener barrageListener;

    // Accessors used by the listener classes in the unnamed package
    public static long getLastSendTime(VipComicReaderBottomBar bar) {
        return bar.lastSendTime;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment inside one expression.
     */
    public static long setLastSendTime(VipComicReaderBottomBar bar, long lastSendTime) {
        bar.lastSendTime = lastSendTime;
        return lastSendTime;
    }

    public static EditText getBarrageInput(VipComicReaderBottomBar bar) {
        return bar.barrageInput;
    }

    public static RelativeLayout getBarrageLayout(VipComicReaderBottomBar bar) {
        return bar.barrageLayout;
    }

    public static TextView getSendButton(VipComicReaderBottomBar bar) {
        return bar.sendButton;
    }

    public static VipComicBaseReadingActivity getReadingActivity(VipComicReaderBottomBar bar) {
        return bar.readingActivity;
    }

    public static VipComicBarrageEditHelper getBarrageEditHelper(VipComicReaderBottomBar bar) {
        return bar.barrageEditHelper;
    }

    public static boolean getStoryBoardOn(VipComicReaderBottomBar bar) {
        return bar.storyBoardOn;
    }

    public static boolean setStoryBoardOn(VipComicReaderBottomBar bar, boolean storyBoardOn) {
        bar.storyBoardOn = storyBoardOn;
        return storyBoardOn;
    }

    public static boolean getBarrageEnabled(VipComicReaderBottomBar bar) {
        return bar.barrageEnabled;
    }

    public VipComicReaderBottomBar(Context context) {
        this(context, null);
    }

    public VipComicReaderBottomBar(Context context, AttributeSet attr) {
        super(context, attr);
        darkFilter = new LightingColorFilter(0xFF000000, 0xFFFFFFFF);
        // The listeners are built before initViews because initViews attaches editClickListener to
        // the input, and barrageListener is passed on in setReadingActivity.
        barrageAlphaListener = new BottomBarAlphaUpdater(this);
        barrageAnimListener = new BottomBarAlphaAnimationListener(this);
        editClickListener = new BarrageEditClickListener(this);
        barrageListener = new BarrageEditCallback(this);
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.VipComicReaderBottomBar);
        // Only the value "land", in any letter case, selects landscape; a missing attribute yields
        // null, which equalsIgnoreCase treats as no match, keeping portrait.
        if ("land".equalsIgnoreCase(typedArray.getString(0))) {
            this.landscape = true;
        }
        // The TypedArray is returned to the pool once the single value has been read.
        typedArray.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        // With this bar as the parent, inflate attaches the layout and returns the bar itself, so
        // every lookup below searches the bar's children.
        rootView = LayoutInflater.from(context).inflate(landscape ? R.layout.comic_reader_bottombar_land : R.layout.comic_reader_bottombar, this);
        barrageLayout = (RelativeLayout) rootView.findViewById(R.id.barrage_layout);
        barrageLayout.setOnClickListener(this);
        barrageContainer = (LinearLayout) rootView.findViewById(R.id.barrage_container);
        barrageToolLayout = (LinearLayout) rootView.findViewById(R.id.toolbar_layout);
        barrageToggleIcon = (ImageView) rootView.findViewById(R.id.btn_barrage_toggle);
        barrageInput = (EditText) rootView.findViewById(R.id.tv_barrage_input);
        barrageInput.setOnClickListener(editClickListener);
        // Input type 0 (TYPE_NULL) keeps the soft keyboard from opening on this field; taps go to
        // editClickListener instead.
        barrageInput.setInputType(0);
        barrageInput.setHint(landscape ? R.string.comic_edit_mode_hit_land : R.string.comic_edit_mode_hit);
        sendButton = (TextView) rootView.findViewById(R.id.tv_barrage_send);
        sendButton.setOnClickListener(this);
        barrageLabel = (TextView) rootView.findViewById(R.id.tv_comic_barrage);
        progressText = (SimpleTextView) rootView.findViewById(R.id.tv_current_pic_index);
        progressText.setTextSize(1, 10.0f);
        barrageLabel.setTextColor(0xFFDDDDDD);
        progressText.setTextColor(0xFFDDDDDD);
        highlightIcon = (ImageView) rootView.findViewById(R.id.iv_barrage_icon);
        placeHolder = rootView.findViewById(R.id.place_holder);
        // The storyboard switch is looked up only in portrait and stays null in landscape, which
        // is why its three setters check for null.
        if (!landscape) {
            storyBoardSwitch = (CheckBox) rootView.findViewById(R.id.cb_comic_storyboard);
        }
        readProgressView = rootView.findViewById(R.id.comic_pro_text_man);
        readProgressText = (TextView) rootView.findViewById(R.id.comic_reader_pro_text_man_date);
        hideProButton = (ImageButton) rootView.findViewById(R.id.comic_read_pro_hide_man);
        jumpButton = (Button) rootView.findViewById(R.id.comic_read_pro_text_man_button);
        // hideProButton starts with this bar's onClick, which hides the prompt; setHideProListener
        // replaces it. jumpButton gets a listener only through setJumpProListener.
        hideProButton.setOnClickListener(this);
    }

    public void setReadingActivity(VipComicBaseReadingActivity activity) {
        readingActivity = activity;
        // Before this call getBarrageColor returns "#ffffff" and isEditHelperShowing returns
        // false.
        barrageEditHelper = VipComicBarrageEditHelper.newInstance(readingActivity, barrageListener);
    }

    public void updateFromState() {
        // Nothing is updated while the activity reports mIsSwitching.
        if (readingActivity != null && !readingActivity.mIsSwitching) {
            VipComicReadingState readingState = readingActivity.mReadingState;
            // The count is read from prefetchIndexMap under the current section id and picture id
            // joined by joinWithPipe; a missing key gives null and clears the text.
            Integer sectionLeft = readingState.prefetchIndexMap.get(readingActivity
                    .joinWithPipe(readingState.getCurrentSectionId(), readingState.currentPicId));
            // The count is also cleared while loading, on a picture with an ad, or when the
            // current index is past the picture list.
            if (sectionLeft != null && !readingActivity.mReadingState.isLoading && !readingActivity.mReadingState.currentPicHasAd
                    && readingState.currentPicInfoList != null && readingState.currentPicIndex < readingState.currentPicInfoList.size()) {
                String barrageNum = String.valueOf(sectionLeft);
                // Text and highlight change only when the number differs, e.g. 250 shows "250"
                // highlighted and 150 shows "150" in grey.
                if (!barrageNum.equals(progressText.getText().toString())) {
                    progressText.setText(barrageNum);
                    // The threshold is inclusive, so exactly 200 already highlights.
                    updateHighlight(sectionLeft >= 200);
                }
            } else {
                progressText.setText("");
                updateHighlight(false);
            }
        }
    }

    /**
     * Assumes the toggle icon has a drawable. Highlighting whitens the icon, label and count and
     * shows the highlight icon; otherwise the filter is cleared, the 0xFFDDDDDD grey returns and
     * the highlight icon is hidden.
     */
    private void updateHighlight(boolean needHighlight) {
        Drawable iconDrawable = barrageToggleIcon.getDrawable();
        if (needHighlight) {
            iconDrawable.setColorFilter(darkFilter);
            barrageToggleIcon.setImageDrawable(iconDrawable);
            barrageLabel.setTextColor(0xFFFFFFFF);
            progressText.setTextColor(0xFFFFFFFF);
            highlightIcon.setVisibility(View.VISIBLE);
            return;
        }
        iconDrawable.clearColorFilter();
        barrageToggleIcon.setImageDrawable(iconDrawable);
        barrageLabel.setTextColor(0xFFDDDDDD);
        progressText.setTextColor(0xFFDDDDDD);
        highlightIcon.setVisibility(View.GONE);
    }

    public boolean isEditHelperShowing() {
        return barrageEditHelper != null && barrageEditHelper.isShowing();
    }

    /**
     * Status 1 turns the barrage on and 2 turns it off; any other value changes nothing but still
     * sends the report with the current state.
     */
    public void setBarrageToggle(int status) {
        if (readingActivity != null) {

            if (status == 1) {
                barrageEnabled = true;
                readingActivity.mBarrageContainer.setVisibility(View.VISIBLE);
                VipComicBarrageHelper.updateBarrage(readingActivity);
                VipComicBarrageHelper.showBarrage(readingActivity);
                barrageToggleIcon.setImageResource(R.drawable.comic_reader_barrage_icon_on);
            } else if (status == 2) {
                barrageEnabled = false;
                barrageToggleIcon.setImageResource(R.drawable.comic_reader_barrage_icon_off);
                readingActivity.mBarrageContainer.clearPagers();
                readingActivity.mBarrageContainer.setVisibility(View.GONE);
            }
            VipComicReadingState readingState = readingActivity.mReadingState;
            String[] reportParams = new String[5];
            reportParams[0] = readingState.getCurrentSectionId();
            reportParams[1] = readingState.currentPicId;
            reportParams[2] = "";
            // The report carries "0" when the barrage is now on and "1" when it is off.
            reportParams[3] = barrageEnabled ? "0" : "1";
            reportParams[4] = VipComicBaseReadingActivity.buildReportModeString(readingState, readingActivity.mReadMode);
            VipComicReportUtils.report(readingActivity.pluginRuntime, "3015", "2", "40048", readingState.comicId,
                    reportParams);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    @TargetApi(9)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.barrage_layout:
                if (!barrageEnabled) {
                    setBarrageToggle(1);
                } else {
                    setBarrageToggle(2);
                }
                VipComicBarrageHelper.updateBarrage(readingActivity);
                // Mode 4 is MODE_MULTI_PROCESS. After the toggle it stores 1 when enabled and 2
                // when disabled, the same codes setBarrageToggle takes.
                BaseApplicationImpl.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit()
                        .putInt("comic_barrage_toggle_config", !barrageEnabled ? 2 : 1).apply();
                break;
            case R.id.tv_barrage_send:
                // The network is checked before anything else; on failure a toast is shown and the
                // typed text stays in the input.
                if (!NetworkUtil.isNetworkAvailable(readingActivity)) {
                    VipComicPluginManager.getInstance().showToast(
                            readingActivity.getResources().getString(R.string.comic_net_error_send_fail),
                            1);
                    return;
                }
                // Sending turns the barrage on first if it was off, so the new message can be
                // seen.
                if (!barrageEnabled) {
                    setBarrageToggle(1);
                }
                VipComicBarrageHelper.updateBarrage(readingActivity);
                readingActivity.onPageTurn();
                VipComicBarrageHelper.sendBarrage(this.readingActivity, barrageInput.getText().toString(), getBarrageColor());
                // Only after sending are the input and the helper's input cleared and the send
                // button hidden.
                barrageInput.setText("");
                barrageEditHelper.clearInput();
                sendButton.setVisibility(View.GONE);
                break;
            case R.id.comic_read_pro_hide_man:
                readProgressView.setVisibility(View.GONE);
                break;
        }
    }

    public void setBarrageBtnBgAlpha(int alpha) {
        setBarrageBtnBgAlpha(alpha, false, 0, 0);
    }

    /**
     * Does nothing when the layout or its background is missing. The animated path hands each
     * alpha value from initial to alpha to barrageAlphaListener over duration milliseconds.
     */
    public void setBarrageBtnBgAlpha(int alpha, boolean animated, int initial, long duration) {
        if (barrageLayout != null && barrageLayout.getBackground() != null) {
            if (animated) {
                ValueAnimation va = new ValueAnimation(Integer.valueOf(initial), Integer.valueOf(alpha), barrageAlphaListener);
                va.setAnimationListener(barrageAnimListener);
                va.setDuration(duration);
                barrageLayout.startAnimation(va);
                return;
            }
            // mutate gives this background its own state, so the alpha change does not reach other
            // drawables loaded from the same resource.
            barrageLayout.getBackground().mutate().setAlpha(alpha);
        }
    }

    public boolean isBarrageEnabled() {
        return barrageEnabled;
    }

    public String getBarrageColor() {
        // Before setReadingActivity creates the helper, white is used.
        return barrageEditHelper == null ? "#ffffff" : barrageEditHelper.getSelectedColorHex();
    }

    public void dismissEditHelper() {
        if (barrageEditHelper != null) {
            // Does nothing until setReadingActivity has created the helper.
            barrageEditHelper.postColorRefresh();
        }
    }

    public void playInputHintAnimation() {
        if (barrageInput != null) {
            // Each call starts a new 800 ms animation whose integer value runs from 0 to 15 and is
            // fed to ShakeAnimationUpdater, with ScrollResetAnimationListener receiving its start
            // and end.
            ValueAnimation animation = new ValueAnimation(Integer.valueOf(0), Integer.valueOf(15), new ShakeAnimationUpdater(this));
            animation.setDuration(800);
            animation.setAnimationListener(new ScrollResetAnimationListener(this));
            barrageInput.startAnimation(animation);
        }
    }

    /**
     * In landscape, where the switch is null, this and the next two setters do nothing.
     */
    public void setOnStoryBoardModeChangeListener(CompoundButton.OnCheckedChangeListener comboBox) {
        if (storyBoardSwitch != null) {
            storyBoardSwitch.setOnCheckedChangeListener(comboBox);
        }
    }

    public void setStoryBoardSwitchVisibility(int visibility) {
        if (storyBoardSwitch != null) {
            storyBoardSwitch.setVisibility(visibility);
        }
    }

    public void setStoryboardSwitchChecked(boolean checked) {
        if (storyBoardSwitch != null) {
            storyBoardSwitch.setChecked(checked);
        }
    }

    public void setPlaceHolderVisibility(int visibility) {
        // These views are looked up for both layouts in initViews, and these methods call them
        // without a null check.
        placeHolder.setVisibility(visibility);
    }

    public void setReadProgressText(String string) {
        readProgressText.setText(string);
    }

    public void setJumpProListener(OnClickListener listener) {
        jumpButton.setOnClickListener(listener);
    }

    public void setHideProListener(OnClickListener listener) {
        hideProButton.setOnClickListener(listener);
    }

    public void setReadProgressVisibility(int visibility) {
        readProgressView.setVisibility(visibility);
    }

    public boolean isReadProgressVisible() {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        return readProgressView.getVisibility() == View.VISIBLE;
    }
}
