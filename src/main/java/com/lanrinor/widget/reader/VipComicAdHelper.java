/*
 * Binds one parsed ad record to an ad page view, handles clicks on its image, button and menu, and
 * keeps process-wide ad state shared by all instances. Static methods append or remove the ad
 * entry at the end of a section's picture list in the reading state and mirror it in a cache keyed
 * by comicId_sectionId. A JSON strategy sets the query interval and the first-section rule, which
 * shouldQueryAd and needQueryAdForFirstSection check against a read-section counter. The
 * constructor sizes and fills the views. In landscape mode, onClick opens the ad URL or shows a
 * hide/reduce popup and sends a click report that includes the exposure counter.
 */
package com.lanrinor.widget.reader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.biz.common.util.Util;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.gdtad.util.GdtAppOpenUtil;
import com.tencent.gdtad.util.GdtDeviceUtil;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.util.WeakReference;

import org.json.JSONObject;

import unnamed.AdPopupClickListener;
import unnamed.AdPopupDismissListener;
import com.lanrinor.R;

public class VipComicAdHelper implements View.OnClickListener {
    /**
     * Incremented by AdData.reportApUrl for each exposure; its current value is sent as a field of
     * each click report.
     */
    static AtomicInteger apReportCounter = new AtomicInteger(0);

    /**
     * The query interval from the strategy. At 0, the default, shouldQueryAd returns the caller's
     * default.
     */
    private static int adQueryStep;

    /**
     * Set by the first needQueryAdForFirstSection call that passes its preconditions, whatever the
     * time check gives. Nothing in this class resets it, so that check runs at most once per
     * process.
     */
    private static final AtomicBoolean adQueryForFirstSection = new AtomicBoolean(false);

    // Cached ads, keyed by comicId + "_" + sectionId
    private static final Map<String, VipComicAdHelper$AdData> adCache = new ConcurrentHashMap();

    private static boolean isSetFirstSectionAd;
    /**
     * Counts sections read, advanced by incrementReadSectionCounter; both query decisions depend
     * on it.
     */
    private static AtomicInteger readSectionCounter = new AtomicInteger(0);
    private static boolean strategyLoaded;
    // 1: android id, 3: imei, 0: none
    public static int deviceType;
    public static String deviceId;
    private View anchorView;
    private Button actionButton;
    private URLImageView adImageView;
    private VipComicAdHelper$AdData adData;
    /**
     * Formatted as width*height from the ad data, e.g. 0*0 when the placement gave no size, and
     * sent with each click report.
     */
    private String adSize;
    private TextView adTextView;
    private View closeView;
    private TextView corpNameView;
    private URLImageView corpLogoView;
    private VipComicAdHelper$OnAdHideListener hideListener;
    private URLImageView topDecorView;
    private PopupWindow popupWindow;
    /**
     * Held weakly so a helper kept by a view or popup does not keep the activity alive; the click
     * and open paths check it for null and isFinishing first.
     */
    private WeakReference<VipComicBaseReadingActivity> activityRef;

    static {
        // Runs once when the class loads. The Android ID takes precedence over the IMEI, and if
        // both are empty deviceId is the empty string with type 0.
        BaseApplicationImpl application = BaseApplicationImpl.getApplication();
        String androidID = GdtDeviceUtil.getAndroidId(application);

        if (!TextUtils.isEmpty(androidID)) {
            deviceType = 1;
            deviceId = androidID;
        } else {
            String imei = GdtDeviceUtil.getImei(application);
            if (!TextUtils.isEmpty(imei)) {
                deviceType = 3;
                deviceId = imei;
            } else {
                deviceType = 0;
                deviceId = "";
            }
        }
    }

    /**
     * Throws IllegalArgumentException unless the activity, root view, picture info and its ad data
     * are all present. The root view must contain each ad view id looked up below.
     */
    public VipComicAdHelper(VipComicBaseReadingActivity activity, View rootView, ComicSectionPicInfo comicSectionPicInfo, VipComicAdHelper$OnAdHideListener onAdHideListener) {
        if ((activity == null) || (rootView == null) || (comicSectionPicInfo == null) || (comicSectionPicInfo.mAdData == null)) {
            if (QLog.isColorLevel()) {
                QLog.e("VipComicAdHelper", QLog.CLR, "Unexpected illegal parameters! AD view = " + rootView + ", picInfo = " + comicSectionPicInfo);
            }
            throw new IllegalArgumentException("Unexpected illegal parameters! AD view = " + rootView + ", picInfo = " + comicSectionPicInfo);
        }
        VipComicAdHelper$AdData itemAd = comicSectionPicInfo.mAdData;
        this.activityRef = new WeakReference(activity);
        this.adData = itemAd;
        this.adSize = this.adData.width + "*" + this.adData.height;
        this.hideListener = onAdHideListener;
        this.anchorView = rootView.findViewById(R.id.ad_menu);
        this.closeView = rootView.findViewById(R.id.ad_menu_arrow);
        this.corpLogoView = (URLImageView) rootView.findViewById(R.id.ad_icon);
        this.corpNameView = (TextView) rootView.findViewById(R.id.ad_title);
        this.adImageView = (URLImageView) rootView.findViewById(R.id.ad_img);
        this.topDecorView = (URLImageView) rootView.findViewById(R.id.ad_top_decor);
        this.adTextView = (TextView) rootView.findViewById(R.id.ad_text);
        this.actionButton = (Button) rootView.findViewById(R.id.ad_btn);
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) this.adImageView.getLayoutParams();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // 24 dp in pixels, subtracted from the decor width so the decor is narrower than the
        // image.
        int padding = (int) (24.0F * metrics.density);
        if ((itemAd.width > 0) && (itemAd.height > 0)) {
            // The shorter screen side is used so the size is the same in either orientation.
            // Example: a 1080-pixel side and a 720*405 ad give 1080/720*405 = 607.5, truncated to
            // 607.
            int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
            int desHeight = (int) (1.0F * screenWidth / itemAd.width * itemAd.height);
            imageLayoutParams.width = screenWidth;
            imageLayoutParams.height = desHeight;
            if (QLog.isColorLevel()) {
                QLog.i("VipComicAdHelper", QLog.CLR, String.format("convert AD (%d, %d) to (%d, %d)", new Object[]{Integer.valueOf(itemAd.width), Integer.valueOf(itemAd.height), Integer.valueOf(imageLayoutParams.width), Integer.valueOf(imageLayoutParams.height)}));
            }
        } else {
            imageLayoutParams.width = Math.min(metrics.widthPixels, metrics.heightPixels);
            // When the placement gave no size, a fixed 0.56 height ratio is used, e.g. 1080 wide
            // gives 604.
            imageLayoutParams.height = ((int) (0.56F * imageLayoutParams.width));
        }
        this.adImageView.setLayoutParams(imageLayoutParams);
        int topDecorHeight;
        if (itemAd.mUseTopDecor) {
            RelativeLayout.LayoutParams decorLayoutParams = (RelativeLayout.LayoutParams) this.topDecorView.getLayoutParams();
            decorLayoutParams.width = (Math.min(metrics.widthPixels, metrics.heightPixels) - padding);
            // Example at density 3: a 1080 side minus 72 padding gives 1008 wide, and a 500*100
            // decor gives 1008*100/500 = 201 high.
            decorLayoutParams.height = (decorLayoutParams.width * itemAd.mTopDecorHeight / itemAd.mTopDecorWidth);
            this.topDecorView.setLayoutParams(decorLayoutParams);
            this.topDecorView.setImageURL(itemAd.mTopDecorUrl);
            this.topDecorView.setVisibility(View.VISIBLE);
            topDecorHeight = decorLayoutParams.height;
        } else {
            this.topDecorView.setVisibility(View.GONE);
            topDecorHeight = 0;
        }

        // dstHeight is set only when the entry carries no recommend-page info. It adds the decor
        // height, the image height and a fixed 124.5 dp, e.g. 201 + 607 + Math.round(373.5) = 201
        // + 607 + 374 at density 3.
        if (comicSectionPicInfo.mComicRecommendPageInfo == null) {
            int extraHeight = Math.round(124.5F * metrics.density);
            comicSectionPicInfo.dstHeight = topDecorHeight + imageLayoutParams.height + extraHeight;
        }

        this.adTextView.setText(itemAd.mText);
        this.adImageView.setImageURL(itemAd.mImgUrl);
        // Type 12 ads get the download label; all other types get the link label.
        this.actionButton.setText(itemAd.mType == 12 ? R.string.comic_ad_down : R.string.comic_ad_url);

        //设置按钮点击监听器
        this.anchorView.setOnClickListener(this);
        // The menu anchor and its arrow both lead to the popup, and the image and the button both
        // open the ad; onClick tells them apart by identity.
        this.closeView.setOnClickListener(this);
        this.adImageView.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);

        //if corp logo exists
        if (!TextUtils.isEmpty(itemAd.mCorpLogo)) {
            this.corpLogoView.setImageURL(itemAd.mCorpLogo);
        }
        //if corp name exists
        if (!TextUtils.isEmpty(itemAd.mCorpName)) {
            this.corpNameView.setText(itemAd.mCorpName);
        }
    }

    /**
     * Static accessors that give other classes the private popup, ad data, hide listener and
     * activity reference of a helper.
     */
    public static PopupWindow getPopupWindow(VipComicAdHelper helper) {
        return helper.popupWindow;
    }

    public static VipComicAdHelper$AdData getAdData(VipComicAdHelper helper) {
        return helper.adData;
    }

    public static VipComicAdHelper$OnAdHideListener getHideListener(VipComicAdHelper helper) {
        return helper.hideListener;
    }

    public static WeakReference getActivityRef(VipComicAdHelper helper) {
        return helper.activityRef;
    }

    /**
     * Returns null if comicId, sectionId or adData is null. Otherwise it builds an ad entry and
     * appends it to the first of the next, previous or current picture lists whose first entry
     * matches the comic and section. Nothing is appended for the last section in sectionIds or
     * when no list matches, but the ad is still cached.
     */
    public static ComicSectionPicInfo createAdPicInfo(VipComicReadingState state, String comicId, String sectionId, VipComicAdHelper$AdData adData) {
        ComicSectionPicInfo info = null;
        if ((comicId != null) && (sectionId != null) && (adData != null)) {
            info = new ComicSectionPicInfo();
            info.mAdData = adData;
            info.comicId = comicId;
            info.sectionId = sectionId;
            // The size check guards the lookup of the last section id; the last section gets no
            // appended ad entry.
            if ((state != null) && (state.sectionIds != null) && (state.sectionIds.size() > 0) && (!sectionId.equals(state.sectionIds.get(state.sectionIds.size() - 1)))) {
                List picList = null;
                if ((state.nextPicInfoList != null) && (state.nextPicInfoList.size() > 0)) {
                    ComicSectionPicInfo picInfo = state.nextPicInfoList.get(0);
                    if ((comicId.equals(picInfo.comicId)) && (sectionId.equals(picInfo.sectionId))) {
                        picList = state.nextPicInfoList;
                    }
                }
                if ((picList == null) && (state.prevPicInfoList != null) && (state.prevPicInfoList.size() > 0)) {
                    ComicSectionPicInfo picInfo = state.prevPicInfoList.get(0);
                    if ((comicId.equals(picInfo.comicId)) && (sectionId.equals(picInfo.sectionId))) {
                        picList = state.prevPicInfoList;
                    }
                }
                if ((picList == null) && (state.currentPicInfoList != null) && (state.currentPicInfoList.size() > 0)) {
                    ComicSectionPicInfo picInfo = state.currentPicInfoList.get(0);
                    if ((comicId.equals(picInfo.comicId)) && (sectionId.equals(picInfo.sectionId))) {
                        picList = state.currentPicInfoList;
                    }
                }

                //picList found.
                if (picList != null) {
                    ComicSectionPicInfo lastPic = (ComicSectionPicInfo) picList.get(picList.size() - 1);
                    // Appending only when the list does not already end in an ad keeps repeated
                    // calls from adding duplicates. The entry reuses the last picture's picId and
                    // takes the next index, e.g. last index 17 gives 18.
                    if (lastPic.mAdData == null) {
                        info.picId = lastPic.picId;
                        info.index = (lastPic.index + 1);
                        picList.add(info);
                        if (QLog.isColorLevel()) {
                            QLog.d("VipComicAdHelper", QLog.CLR, "[AD] data is added to list.");
                        }
                    } else if (QLog.isColorLevel()) {
                        QLog.d("VipComicAdHelper", QLog.CLR, "[AD] data existed.");
                    }
                } else if (QLog.isColorLevel()) {
                    QLog.d("VipComicAdHelper", QLog.CLR, "[AD] no target list found.");
                }
            }

            //Cache AD
            adCache.put(comicId + "_" + sectionId, adData);
        }

        return info;
    }

    /**
     * Reverses createAdPicInfo. It finds the list the same way and drops its last entry only if
     * that entry is an ad. When both ids are non-null, it removes the cache entry, even for the
     * last section.
     */
    public static void removeAdPicInfo(VipComicReadingState state, String comicId, String sectionId) {
        if ((comicId != null) && (sectionId != null)) {
            if ((state != null) && (state.sectionIds != null) && (state.sectionIds.size() > 0) && (!sectionId.equals(state.sectionIds.get(state.sectionIds.size() - 1)))) {
                List targetList = null;
                if ((state.nextPicInfoList != null) && (state.nextPicInfoList.size() > 0)) {
                    ComicSectionPicInfo picInfo = state.nextPicInfoList.get(0);
                    if ((comicId.equals(picInfo.comicId)) && (sectionId.equals(picInfo.sectionId))) {
                        targetList = state.nextPicInfoList;
                    }
                }
                if ((targetList == null) && (state.prevPicInfoList != null) && (state.prevPicInfoList.size() > 0)) {
                    ComicSectionPicInfo picInfo = state.prevPicInfoList.get(0);
                    if ((comicId.equals(picInfo.comicId)) && (sectionId.equals(picInfo.sectionId))) {
                        targetList = state.prevPicInfoList;
                    }
                }
                if ((targetList == null) && (state.currentPicInfoList != null) && (state.currentPicInfoList.size() > 0)) {
                    ComicSectionPicInfo picInfo = state.currentPicInfoList.get(0);
                    if ((comicId.equals(picInfo.comicId)) && (sectionId.equals(picInfo.sectionId))) {
                        targetList = state.currentPicInfoList;
                    }
                }

                //Drop the trailing AD entry of the target list.
                if (targetList != null) {
                    ComicSectionPicInfo lastPicInfo = (ComicSectionPicInfo) targetList.get(targetList.size() - 1);
                    if (lastPicInfo.mAdData != null) {
                        targetList.remove(targetList.size() - 1);
                    }
                }
            }
            adCache.remove(comicId + "_" + sectionId);
        }
    }

    /**
     * Returns null when no ad is cached. A null id becomes the text null in the key, so no
     * exception is thrown.
     */
    public static VipComicAdHelper$AdData getCachedAdData(String comicId, String sectionId) {
        return adCache.get(comicId + "_" + sectionId);
    }

    /**
     * Empty input or invalid JSON (logged) leaves the previous strategy unchanged. Missing keys
     * default to step 0 and no first-section ad, and any parsed config marks the strategy loaded.
     */
    public static synchronized void updateAdStrategy(String configStr) {
        if (!TextUtils.isEmpty(configStr)) {
            try {
                JSONObject json = new JSONObject(configStr);
                adQueryStep = json.optInt("adQueryStep", 0);
                isSetFirstSectionAd = (json.optInt("advOnFirstSection", 0) == 1);
                strategyLoaded = true;
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicAdHelper", QLog.CLR, String.format("sAdQueryStep %d, sIsSetFirstSectionAd: %b", new Object[]{Integer.valueOf(adQueryStep), Boolean.valueOf(isSetFirstSectionAd)}));
                }
            } catch (Exception exception) {
                QLog.e("VipComicAdHelper", QLog.USR, "updateAdStrategy error", exception);
            }
        }
    }

    public static boolean isStrategyLoaded() {
        return strategyLoaded;
    }

    public static boolean shouldQueryAd(boolean defaultValue) {
        // With step 3, counter values 0, 3 and 6 query, but 4 does not (4 % 3 = 1); a step of 0 or
        // less returns defaultValue.
        return adQueryStep > 0 ? readSectionCounter.get() % adQueryStep == 0 : defaultValue;
    }

    public static boolean needQueryAdForFirstSection() {
        boolean result = false;
        // Requires at least one read section, no earlier check in this process, and the
        // first-section rule enabled by the strategy.
        if ((readSectionCounter.get() > 0) && (!adQueryForFirstSection.get()) && (isSetFirstSectionAd)) {
            VipComicPluginRuntime pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
            String uin = pluginRuntime.getCurrentAccountUin();
            // The last request time is stored under the account UIN, so the daily limit applies to
            // each account separately.
            SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(uin + "_SPComicAd", 0);
            long lastRequestTime = sp.getLong("key_ad_last_request", 0L);
            long now = System.currentTimeMillis();
            // Set before the time check, so a check that fails because the last request was recent
            // still uses up the one attempt.
            adQueryForFirstSection.set(true);
            // at most once a day
            if (now - lastRequestTime > 86400000L) {
                result = true;
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicAdHelper", QLog.CLR, "needQueryAdForFirstSection: true");
                }
                sp.edit().putLong("key_ad_last_request", now).apply();
                return result;
            }
        }
        if (QLog.isColorLevel()) {
            QLog.i("VipComicAdHelper", QLog.CLR, String.format("needQueryAdForFirstSection: false, sReadSectionCounter： %d, sAdQueryForFirstSection: %b, sIsSetFirstSectionAd: %b", new Object[]{Integer.valueOf(readSectionCounter.get()), Boolean.valueOf(adQueryForFirstSection.get()), Boolean.valueOf(isSetFirstSectionAd)}));
        }
        return result;
    }

    public static void incrementReadSectionCounter() {
        readSectionCounter.incrementAndGet();
    }

    public static String getAdQueryStepString() {
        return Integer.toString(adQueryStep);
    }

    public static void clearAdCache() {
        adCache.clear();
    }


    @Override
    public void onClick(View view) {
        // Clicks are ignored once the activity is gone or finishing.
        if ((this.activityRef != null) && (this.activityRef.get() != null) && (!this.activityRef.get().isFinishing())) {
            VipComicBaseReadingActivity activity = this.activityRef.get();
            // Outside landscape mode, a click on any of the ad views only calls
            // loadAdjacentSectionFor with 1.
            if (!activity.isLandscapeMode()) {
                VipComicBaseReadingActivity.loadAdjacentSectionFor(activity, 1);
            } else {
                VipComicPluginRuntime pluginRuntime = activity.pluginRuntime;
                VipComicReadingState readingState = activity.mReadingState;
                String comicId = null;
                String sectionId = null;
                ComicSection currentSection = readingState.getCurrentSection();
                // The ids stay null when the reading state lacks a comic id or current section;
                // that suppresses the report but not the action.
                if ((readingState.comicId != null) && (currentSection != null) && (currentSection.sectionId != null)) {
                    comicId = readingState.comicId;
                    sectionId = currentSection.sectionId;
                }
                if ((view != this.anchorView) && (view != this.closeView)) {
                    if ((view == this.actionButton) || (view == this.adImageView)) {
                        // GDT-sourced ads get acttype=42 appended to the click URL; openAdUrl
                        // skips the null entries.
                        openAdUrl(new String[]{this.adData.mIsFromGDT ? "acttype=42" : null, null});
                        if ((comicId != null) && (sectionId != null)) {
                            if (view == this.actionButton) {
                                // Button and image clicks send different event ids, and the button
                                // report also carries 1 for a type 12 ad and 2 otherwise. Both
                                // carry section, last-section flag, query step, exposure count,
                                // size, content id and ad id.
                                VipComicReportUtils.report(pluginRuntime, "3056", "2", "200324", comicId, VipComicHelper.reportFrom, VipComicHelper.reportSource, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportExtra, this.adData.mType == 12 ? "1" : "2", new String[]{sectionId, readingState.isLastSection(sectionId) ? "1" : "0", getAdQueryStepString(), String.valueOf(apReportCounter.get()), this.adSize, this.adData.getContentId(), this.adData.getAdId()});
                            } else {
                                VipComicReportUtils.report(pluginRuntime, "3056", "2", "200323", comicId, VipComicHelper.reportFrom, VipComicHelper.reportSource, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportExtra, "", new String[]{sectionId, readingState.isLastSection(sectionId) ? "1" : "0", getAdQueryStepString(), String.valueOf(apReportCounter.get()), this.adSize, this.adData.getContentId(), this.adData.getAdId()});
                            }
                        }
                    }
                } else {
                    // The menu anchor and the arrow both open the hide/reduce popup and send their
                    // own report.
                    showAdPopup();
                    if ((comicId != null) && (sectionId != null)) {
                        VipComicReportUtils.report(pluginRuntime, "3056", "2", "200325", comicId, VipComicHelper.reportFrom, VipComicHelper.reportSource, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportExtra, "", new String[]{sectionId, readingState.isLastSection(sectionId) ? "1" : "0", getAdQueryStepString(), String.valueOf(apReportCounter.get()), this.adSize, this.adData.getContentId(), this.adData.getAdId()});
                    }
                }
            }
        }
    }


    /**
     * The popup is built once per helper and reused. hide_ad and reduce_ad share one click
     * listener bound to this helper, and a dismiss listener is attached.
     */
    private void showAdPopup() {
        if (this.activityRef == null) {
            if (QLog.isColorLevel()) {
                QLog.e("VipComicAdHelper", QLog.CLR, "No Activity?");
            }
        } else {
            VipComicBaseReadingActivity activity = this.activityRef.get();
            if ((activity == null) || (activity.isFinishing())) {
                if (QLog.isColorLevel()) {
                    QLog.e("VipComicAdHelper", QLog.CLR, "Activity is NOT valid.");
                }
            } else {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                if (this.popupWindow == null) {
                    View popupContentView = LayoutInflater.from(activity).inflate(R.layout.vip_comic_ad_popmenu, null);
                    AdPopupClickListener adPopupClick = new AdPopupClickListener(this);
                    popupContentView.findViewById(R.id.hide_ad).setOnClickListener(adPopupClick);
                    popupContentView.findViewById(R.id.reduce_ad).setOnClickListener(adPopupClick);
                    this.popupWindow = new PopupWindow(popupContentView, -2, -2);
                    this.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.vip_comic_dropdown_bg));
                    this.popupWindow.setFocusable(true);
                    this.popupWindow.setOnDismissListener(new AdPopupDismissListener(this));
                }
                // A tap while the popup is already showing does nothing.
                if (!this.popupWindow.isShowing()) {
                    int[] location = new int[2];
                    this.anchorView.getLocationOnScreen(location);
                    int xOffset = (int) (-42.5D * metrics.density);
                    int yOffset;
                    // show above the anchor when it is close to the bottom of the screen
                    if (metrics.heightPixels - location[1] < (int) (100.0F * metrics.density)) {
                        this.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.vip_comic_popup_bg));
                        yOffset = (int) (-105.0F * metrics.density);
                    } else {
                        this.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.vip_comic_dropdown_bg));
                        yOffset = (int) (5.0F * metrics.density);
                    }
                    this.popupWindow.showAsDropDown(this.anchorView, xOffset, yOffset);
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    // Sets the activity window's alpha to 0.9 each time the popup is shown.
                    params.alpha = 0.9F;
                    activity.getWindow().setAttributes(params);
                }
            }
        }
    }

    /**
     * Opens the GDT download item through GdtAppOpenUtil when one exists. Otherwise it appends
     * each non-empty extra parameter to the click URL and opens it in QQBrowserActivity through
     * the url extra. Does nothing when the activity is gone or finishing or the ad data is null.
     */
    private void openAdUrl(String... extraParams) {
        if (this.activityRef == null) {
            if (QLog.isColorLevel()) {
                QLog.e("VipComicAdHelper", QLog.CLR, "No Activity?");
            }
        } else {
            VipComicBaseReadingActivity activity = this.activityRef.get();
            if ((activity == null) || (activity.isFinishing())) {
                if (QLog.isColorLevel()) {
                    QLog.e("VipComicAdHelper", QLog.CLR, "Activity is NOT valid.");
                }
            } else if (this.adData != null) {
                if (this.adData.mGdtAppItem != null) {
                    GdtAppOpenUtil.open(this.adData.mGdtAppItem);
                } else {
                    Intent intent = new Intent(activity.getOutActivity(), QQBrowserActivity.class);
                    String adUrl = this.adData.mUrl;
                    if ((extraParams != null) && (extraParams.length > 0)) {
                        for (String p : extraParams) {
                            if (!TextUtils.isEmpty(p)) {
                                adUrl = HtmlOffline.addUrlParam(adUrl, p);
                            }
                        }
                    }
                    if (QLog.isColorLevel()) {
                        QLog.i("VipComicAdHelper", QLog.CLR, "open ad url: " + Util.sanitizeForLog(adUrl, new String[0]));
                    }
                    intent.putExtra("url", adUrl);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
