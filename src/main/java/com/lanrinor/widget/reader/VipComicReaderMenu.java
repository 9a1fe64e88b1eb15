/*
 * Builds and runs the reader's settings menu as a dialog: four read-mode choices, a brightness
 * slider, two switches bound to runtime flags, and an icon shown under one comic state. The
 * reading activity constructs it with a layout type, calls show, and later startHideAnimation,
 * whose end posts a MenuDismissTask to the UI thread. Showing fades the activity's bottom bar out;
 * dismissing fades it back, updates the barrage and shows the diverter banner if the activity
 * flagged one as pending. Mode taps switch the portrait reader in place or start a portrait or
 * landscape reader activity, report the choice and dismiss the dialog.
 */
package com.lanrinor.widget.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lanrinor.R;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicLandReadingActivity;
import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;

import cooperation.comic.VipComicReportUtils;

import unnamed.MenuDialog;
import unnamed.MenuDismissTask;
import unnamed.ReaderMenuCloseListener;
import unnamed.MenuDialogBase;
import unnamed.GifAutoPlayToggleListener;
import unnamed.VolumeBtnToggleListener;

/**
 * Serves as the dialog's show and dismiss listener, the mode layouts' click listener, the hide
 * animation's listener and the brightness slider's listener.
 */
public class VipComicReaderMenu implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
    View.OnClickListener, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener{

    /**
     * Type 1 selects the landscape layout, animations and a full-screen centered window; type 0
     * also gets the portrait margin math; any other value gets portrait resources without those
     * margins.
     */
    private static final int LAND_LAYOUT_TYPE = 1;

    /**
     * Created in the constructor and never replaced; show and isShowing still check it for null.
     */
    private MenuDialogBase dialog;
    private VipComicBaseReadingActivity activity;
    private View rootView;
    private LinearLayout modeLayout0;
    private LinearLayout modeLayout1;
    private LinearLayout modeLayout2;
    private LinearLayout modeLayout3;
    private SeekBar brightnessBar;
    private ImageView lockButton;
    private ImageView gifAutoPlayButton;
    /**
     * Only hideAnimation gets this menu as its listener, so only the end of a hide reaches
     * onAnimationEnd.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    private ImageView nationIcon;

    // Used by the listener and dialog classes outside this package.
    public static MenuDialogBase getDialog(VipComicReaderMenu menu) {
        return menu.dialog;
    }

    public static VipComicBaseReadingActivity getActivity(VipComicReaderMenu menu) {
        return menu.activity;
    }

    public static void refreshVolumeButton(VipComicReaderMenu menu) {
        menu.updateVolumeButton();
    }

    public static void refreshGifButton(VipComicReaderMenu menu) {
        menu.updateGifButton();
    }

    public VipComicReaderMenu(VipComicBaseReadingActivity activity, int layoutType) {
        this.activity = activity;
        int resId = R.layout.comic_reading_menu_view;
        if (layoutType == LAND_LAYOUT_TYPE) {
            resId = R.layout.comic_reading_menu_viewex;
        }
        // Clicks on the root view, outside any child that handles its own clicks, go to
        // ReaderMenuCloseListener.
        rootView = LayoutInflater.from(activity).inflate(resId, null);
        rootView.setOnClickListener(new ReaderMenuCloseListener(this));
        modeLayout0 = (LinearLayout) rootView.findViewById(R.id.reading_menu_mode_0);
        modeLayout0.setOnClickListener(this);
        modeLayout1 = (LinearLayout) rootView.findViewById(R.id.reading_menu_mode_1);
        modeLayout1.setOnClickListener(this);
        modeLayout2 = (LinearLayout) rootView.findViewById(R.id.reading_menu_mode_2);
        modeLayout2.setOnClickListener(this);
        modeLayout3 = (LinearLayout) rootView.findViewById(R.id.reading_menu_mode_3);
        modeLayout3.setOnClickListener(this);

        if (layoutType == 0) {
            Resources resources = activity.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            float density = metrics.density;
            // Example: density 3 and a 1080-pixel width give 222 dp = 666 px, then (1080 - 666) /
            // 3 = 138 px, used as mode 1's left margin and mode 2's right margin.
            int space = (int)(density * 222);
            space = (metrics.widthPixels - space) / 3;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) modeLayout1.getLayoutParams();
            params.setMargins(space, 0, 0, 0);
            modeLayout1.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) modeLayout2.getLayoutParams();
            params.setMargins(0, 0, space, 0);
            modeLayout2.setLayoutParams(params);
        }

        brightnessBar = (SeekBar) rootView.findViewById(R.id.reading_menu_brightness);
        // The slider spans 0 to 255 and its value is passed straight to setScreenBrightness; the
        // listener is attached after this first setProgress, so that initial value is not written
        // back.
        brightnessBar.setMax(255);
        brightnessBar.setProgress(VipComicUtils.getScreenBrightness(activity));
        brightnessBar.setOnSeekBarChangeListener(this);

        lockButton = (ImageView) rootView.findViewById(R.id.reading_menu_lock);
        lockButton.setOnClickListener(new VolumeBtnToggleListener(this));
        gifAutoPlayButton = (ImageView) rootView.findViewById(R.id.gif_autoplay_switch);
        gifAutoPlayButton.setOnClickListener(new GifAutoPlayToggleListener(this));
        nationIcon = (ImageView) rootView.findViewById(R.id.reading_menu_national_tag);
        // activity.mReadingState must be non-null here, since updateNationIcon reads it whenever
        // the icon view exists.
        updateNationIcon(activity.mReadMode, activity.mReadingState);

        resId = R.anim.comic_reading_top_menu_show;
        if (layoutType == LAND_LAYOUT_TYPE) {
            resId = R.anim.comic_reading_land_top_menu_show;
        }
        showAnimation = AnimationUtils.loadAnimation(this.activity, resId);
        resId = R.anim.comic_reading_top_menu_dismiss;
        if (layoutType == LAND_LAYOUT_TYPE) {
            resId = R.anim.comic_reading_land_top_menu_dismiss;
        }
        hideAnimation = AnimationUtils.loadAnimation(this.activity, resId);
        hideAnimation.setAnimationListener(this);

        dialog = new MenuDialog(this, activity, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(rootView);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);

        Window window = dialog.getWindow();
        // Window animations are off; the view animations on rootView and on the bottom bar give
        // the show and hide effects.
        window.setWindowAnimations(0);
        WindowManager.LayoutParams params = window.getAttributes();
        if (layoutType == LAND_LAYOUT_TYPE) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
        }
        else {
            params.width = activity.getResources().getDisplayMetrics().widthPixels;
            params.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(params);

        // Immersive-sticky fullscreen flags are set on the dialog's own decor view so the system
        // bars stay hidden while the dialog window has focus.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(flags);
    }



    /**
     * Draws the switch from pluginRuntime.mVolBtnCtrl; called from onShow and through
     * refreshVolumeButton, and returns quietly when the view, activity or runtime is missing.
     */
    private void updateVolumeButton() {
        if (lockButton == null || activity == null || activity.pluginRuntime == null) {
            return;
        }
        lockButton.setImageResource(activity.pluginRuntime.mVolBtnCtrl ?
            R.drawable.comic_setting_switch_on : R.drawable.comic_setting_switch_off);
    }

    /**
     * Same as updateVolumeButton but driven by pluginRuntime.mGifAutoPlay.
     */
    private void updateGifButton() {
        if (gifAutoPlayButton == null || activity == null || activity.pluginRuntime == null) {
            return;
        }
        gifAutoPlayButton.setImageResource(activity.pluginRuntime.mGifAutoPlay ?
            R.drawable.comic_setting_switch_on : R.drawable.comic_setting_switch_off);
    }

    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * Brightness and the mode highlight are refreshed before each show since either may have
     * changed while hidden; nothing happens while finishing or already showing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void show(){
        if(activity == null || activity.isFinishing() || dialog == null || dialog.isShowing()){
            return;
        }
        // The listener is attached by now, so if this value differs from the slider's,
        // onProgressChanged also writes it back.
        brightnessBar.setProgress(VipComicUtils.getScreenBrightness(activity));
        updateModeSelection();
        dialog.show();
    }

    /**
     * Only starts the hide animation; onAnimationEnd then posts MenuDismissTask to the UI thread.
     */
    public void startHideAnimation() {
        if (rootView == null || activity == null || activity.isFinishing()) {
            return;
        }
        rootView.startAnimation(hideAnimation);
    }

    /**
     * Dismisses without playing the hide animation.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissSafely();
        }
    }

    /**
     * Runs for the four mode layouts only. Without an activity, reading state or current section
     * it returns early, and the dialog is not dismissed.
     */
    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        VipComicReadingState state = activity.mReadingState;
        if (state == null) {
            return;
        }
        ComicSection section = state.getCurrentSection();
        if (section == null) {
            return;
        }

        // Clamps a picture index past the end to the last picture before it is passed on. Example:
        // 10 pictures and index 12 become index 9, and currentPicId is taken from that entry. An
        // empty list is left alone.
        if (!state.currentPicInfoList.isEmpty() && state.currentPicIndex >= state.currentPicInfoList.size()) {
            state.setCurrentPicIndex(state.currentPicInfoList.size() - 1);
            state.currentPicId = state.currentPicInfoList.get(state.currentPicIndex).picId;
        }

        // Every mode tap clears the loading flag and closes the bottom bar's edit helper before
        // any mode change.
        activity.mReadingState.isLoading = false;

        activity.mBottomBar.dismissEditHelper();

        switch (v.getId()) {
            case R.id.reading_menu_mode_0:
                // In landscape (orientation 2) the choice is saved under comic_watch_mode and the
                // portrait reader is relaunched, rather than switching in place.
                if (state.orientation == 2)
                {
                    SharedPreferences sp = activity.getSharedPreferences(VipComicConst.getAccountFileName(), Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
                    sp.edit().putInt("comic_watch_mode", 0).apply();
                    activity.startActivityForComic(VipComicPortraitReadingActivity.class, state.comicId, section.sectionId,
                            state.currentSectionIndex, state.currentPicId, section.payFlag);
                }
                else if (activity.mReadMode != 0 && activity instanceof VipComicPortraitReadingActivity)
                {
                    // Only a portrait reader not already in mode 0 switches in place, with barrage
                    // paused across switchReadMode.
                    VipComicPortraitReadingActivity portraitActivity = (VipComicPortraitReadingActivity)(activity);
                    portraitActivity.isNoticeShown = true;
                    VipComicBarrageHelper.pauseBarrage(portraitActivity);
                    portraitActivity.switchReadMode(0);
                    VipComicBarrageHelper.resumeBarrage(portraitActivity);
                }
                // The mode string is built after any in-place switch, so it reports the new mode;
                // after starting another activity it still reports this activity's mode.
                VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "40093", state.comicId,
                        new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(state, activity.mReadMode)});
                break;
            case R.id.reading_menu_mode_1:
                if (state.orientation == 2)
                {
                    SharedPreferences sp = activity.getSharedPreferences(VipComicConst.getAccountFileName(), Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
                    sp.edit().putInt("comic_watch_mode", 1).apply();
                    activity.startActivityForComic(VipComicPortraitReadingActivity.class, state.comicId, section.sectionId,
                            state.currentSectionIndex, state.currentPicId, section.payFlag);
                }
                else if (activity.mReadMode != 1 && activity instanceof VipComicPortraitReadingActivity)
                {
                    VipComicPortraitReadingActivity portraitActivity = ((VipComicPortraitReadingActivity)activity);
                    portraitActivity.isNoticeShown = true;
                    VipComicBarrageHelper.pauseBarrage(portraitActivity);
                    portraitActivity.switchReadMode(1);
                    VipComicBarrageHelper.resumeBarrage(portraitActivity);
                }
                VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "40094", state.comicId,
                        new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(state, activity.mReadMode)});
                break;
            case R.id.reading_menu_mode_2:
                if (state.orientation == 2)
                {
                    SharedPreferences sp = activity.getSharedPreferences(VipComicConst.getAccountFileName(), Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
                    sp.edit().putInt("comic_watch_mode", 2).apply();
                    activity.startActivityForComic(VipComicPortraitReadingActivity.class, state.comicId, section.sectionId,
                            state.currentSectionIndex, state.currentPicId, section.payFlag);
                }
                else if (activity.mReadMode != 2 && activity instanceof VipComicPortraitReadingActivity)
                {
                    VipComicPortraitReadingActivity portraitActivity = ((VipComicPortraitReadingActivity)activity);
                    portraitActivity.isNoticeShown = true;
                    VipComicBarrageHelper.pauseBarrage(portraitActivity);

                    // Read mode 2 is what getCurrentMode reports as 3, and updateModeSelection
                    // highlights modeLayout2 for 3.
                    portraitActivity.switchReadMode(2);

                    VipComicBarrageHelper.resumeBarrage(portraitActivity);
                }
                VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200361", state.comicId,
                        new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(state, activity.mReadMode)});
                break;
            case R.id.reading_menu_mode_3:
                // Mode 3 relaunches the landscape reader unless orientation is 2; then only the
                // report is sent.
                if (state.orientation != 2) {
                    activity.startActivityForComic(VipComicLandReadingActivity.class, state.comicId, section.sectionId,
                            state.currentSectionIndex, state.currentPicId, section.payFlag);
                }
                VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "40095", state.comicId,
                        new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(state, activity.mReadMode)});
                break;
        }
        // Dismisses directly, skipping the hide animation.
        dialog.dismiss();
    }

    /**
     * Menu mode 2 (landscape) highlights modeLayout3 and mode 3 highlights modeLayout2, matching
     * the click handlers where modeLayout3 starts the landscape reader and modeLayout2 selects
     * read mode 2; -1 clears all four.
     */
    private void updateModeSelection() {
        switch (getCurrentMode()) {
            case 0:
                modeLayout0.setSelected(true);
                modeLayout1.setSelected(false);
                modeLayout2.setSelected(false);
                modeLayout3.setSelected(false);
                break;
            case 1:
                modeLayout1.setSelected(true);
                modeLayout0.setSelected(false);
                modeLayout2.setSelected(false);
                modeLayout3.setSelected(false);
                break;
            case 2:
                modeLayout3.setSelected(true);
                modeLayout0.setSelected(false);
                modeLayout1.setSelected(false);
                modeLayout2.setSelected(false);
                break;
            case 3:
                modeLayout2.setSelected(true);
                modeLayout0.setSelected(false);
                modeLayout1.setSelected(false);
                modeLayout3.setSelected(false);
                break;
            default:
                modeLayout0.setSelected(false);
                modeLayout1.setSelected(false);
                modeLayout2.setSelected(false);
                modeLayout3.setSelected(false);
                break;
        }
    }

    /**
     * Landscape (orientation 2) wins over mReadMode. mReadMode 0, 1 and 2 map to 0, 1 and 3;
     * anything else, or no activity, gives -1.
     */
    private int getCurrentMode() {
        int result = -1;
        if (activity != null) {
            // mReadingState is read without a null check, so it must exist whenever activity is
            // set.
            if (activity.mReadingState.orientation == 2) {
                result = 2;
            }
            else if (activity.mReadMode == 0) {
                result = 0;
            }
            else if (activity.mReadMode == 1) {
                result = 1;
            }
            else if (activity.mReadMode == 2) {
                result = 3;
            }
        }
        return result;
    }

    /**
     * Writes every progress change to the screen brightness, whether from a drag or from
     * setProgress, since fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity != null) {
            VipComicUtils.setScreenBrightness(activity, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Reports once per drag, when the touch ends, rather than on each progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(activity != null && activity.mReadingState != null){
            VipComicReadingState readingState = activity.mReadingState;
            VipComicReportUtils.report(
                activity.pluginRuntime,
                "3015",
                "2",
                "40092",
                readingState.comicId,
                new String[]{
                    readingState.getCurrentSectionId(),
                    VipComicBaseReadingActivity.buildReportModeString(readingState, activity.mReadMode)
                }
            );
        }
    }

    /**
     * Undoes onShow: restores the barrage button alpha and fades the bottom bar back in over 300
     * ms. Then it updates the barrage and, if the activity set isFavShowing, clears that flag and
     * shows the diverter banner through its singleton.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity != null && !activity.isFinishing()) {
            if (activity.mBottomBar != null)
            {
                activity.mBottomBar.setBarrageBtnBgAlpha(255);

                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(300);
                // setFillAfter keeps the end alpha once the animation finishes, so the bar stays
                // at the faded-to value.
                animation.setFillAfter(true);
                activity.mBottomBar.startAnimation(animation);
            }


            VipComicBarrageHelper.updateBarrage(this.activity);
            if(activity.isFavShowing){
                activity.isFavShowing = false;
                VipComicReaderDiverter.getInstance().show2();
            }
        }
    }

    /**
     * Refreshes both switches from the runtime flags, fades the bottom bar to transparent over 300
     * ms and plays the show animation on the menu content; skipped when the activity is missing or
     * finishing.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (rootView == null || activity == null || activity.isFinishing()) {
            return;
        }
        updateVolumeButton();
        updateGifButton();
        if (activity.mBottomBar != null)
        {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(300);
            animation.setFillAfter(true);
            activity.mBottomBar.startAnimation(animation);
        }

        rootView.startAnimation(showAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs only at the end of the hide animation; nothing is posted once the activity is
     * finishing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onAnimationEnd(Animation animation) {
        if(activity != null && !activity.isFinishing()){
            activity.runOnUiThread(new MenuDismissTask(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Shows the icon only when mode is not 2, comic info exists and its nationState is 4, and
     * hides it otherwise; state must be non-null whenever the icon view exists.
     */
    public void updateNationIcon(int mode, VipComicReadingState state) {
        if (nationIcon != null) {
            Comic comic = state.getComicInfo();
            if (mode == 2 || comic == null || comic.nationState != 4) {
                nationIcon.setVisibility(View.GONE);
                return;
            }
            nationIcon.setVisibility(View.VISIBLE);
        }
    }
}
