/*
 * Runs the comic screenshot editor: a full-screen page with a crop view, a doodle view and four
 * tabs (preview, screenshot, bubble, line). The tabs share this activity through its public fields
 * and are switched by numeric id. Bottom-bar clicks map to tab ids and go through switchTab, which
 * hides the current tab before it shows the next. Back, close and cancel first let the active tab
 * consume the press. Results from started activities feed bubble text and report outcomes, and the
 * report methods send analytics events built from the comic ids read from the launching intent.
 */
package com.lanrinor.activity.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinor.activity.VipComicBaseActivity;
import com.lanrinor.screenshot.data.BubbleBasicInfo;
import com.lanrinor.screenshot.layer.BubbleLayer;
import com.lanrinor.screenshot.tab.BubbleTab;
import com.lanrinor.screenshot.tab.LineTab;
import com.lanrinor.screenshot.tab.PreviewTab;
import com.lanrinor.screenshot.tab.ScreenshotTab;
import com.lanrinor.screenshot.tab.Tab;
import com.lanrinor.screenshot.ui.VipComicDoodleView;
import com.lanrinor.screenshot.ui.VipComicScreenView;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.utils.VipComicScreenShotUtils;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import unnamed.LoadScreenShotRectRunnable;
import com.lanrinor.R;

public class VipComicScreenShotActivity extends VipComicBaseActivity implements View.OnClickListener {
    public TranslateAnimation inAnimation;
    public TranslateAnimation outAnimation;

    public BubbleTab bubbleTab;
    public ScreenshotTab screenshotTab;
    public PreviewTab previewTab;
    public LineTab lineTab;

    /**
     * Bubble that takes the text from a request-code-2 result. When it is null the bubble tab is
     * asked for one, and it is cleared after each such result.
     */
    BubbleLayer currentBubbleLayer;
    public VipComicScreenView screenView;
    public VipComicDoodleView doodleView;
    /**
     * Holds the tabs in bubble, preview, screenshot, line order, which is not the id order used by
     * getTab. Index it only to visit every tab, never by currentTab.
     */
    public Tab[] tabs;
    public String extraInfo;
    public String shareIdentifier;

    /**
     * Chooses which of the two bubble report events reportBubbleAction sends. It starts true.
     */
    public boolean isBubbleNew = true;
    public boolean screenChanged;

    private static final String TAG = "VipComicScreenShotActivity";
    public View topBar;
    public View bottomBar;

    TextView leftText2;
    TextView rightText2;

    public View closeButton;
    public View previewButton;
    public ImageView bubbleButton;
    public ImageView lineButton;
    public ImageView screenshotButton;

    public int sourceType;
    /**
     * Sent as is in reportDoodle.
     */
    public String sourceTag = "2";
    public int sourceCode;
    /**
     * Starts as "2" and becomes "1" once any request-code-2 result returns. It is sent in
     * reportBubbleAction.
     */
    public String resultTag = "2";

    public String comicPageId;
    public String comicId;
    public String comicSectionId;
    public int comicPageName;
    public String comicName;
    public String comicSectionName;
    public VipComicBusinessObserver businessObserver;

    /**
     * Id of the active tab as mapped in getTab: 0 preview, 1 screenshot, 2 bubble, 3 line.
     * initViews sets it to 1.
     */
    public int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets window flag 1024 (WindowManager.LayoutParams.FLAG_FULLSCREEN) under the same mask.
        // The status bar is also hidden when the base class provides one.
        getWindow().setFlags(1024, 1024);
        if(systemBar != null) {
            systemBar.setStatusBarVisible(false, 0);
        }

        // No enter animation. handleBack and closeActivity also pass zero transitions on exit.
        overridePendingTransition(0, 0);

        inflateContent(R.layout.vip_comic_screen_shot);
        // initViews runs each tab's init before readIntentExtras, so the comic id fields are still
        // null while the tabs initialise.
        initViews();
        initAnimations();
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observer removal and cache recycling share one try, so an exception is printed rather
        // than escaping onDestroy. If removal throws, recycleCache is skipped.
        try {
            if (businessObserver != null) {
                pluginRuntime.removeObserver(businessObserver);
            }
            BubbleBasicInfo.recycleCache();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    
    private void initViews() {
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        leftText2 = (TextView) findViewById(R.id.top_bar_cancel);
        leftText2.setOnClickListener(this);
        rightText2 = (TextView) findViewById(R.id.top_bar_save);
        rightText2.setOnClickListener(this);
        findViewById(R.id.top_bar_undo).setOnClickListener(this);
        findViewById(R.id.top_bar_redo).setOnClickListener(this);

        doodleView = (VipComicDoodleView) findViewById(R.id.doodle);
        doodleView.setComicScreenShotActivity(this);

        screenshotButton = (ImageView) findViewById(R.id.bottom_bar_screen_shot);
        bubbleButton = (ImageView) findViewById(R.id.bottom_bar_bubble);
        lineButton = (ImageView) findViewById(R.id.bottom_bar_line);
        // The line button starts hidden, so tab 3 cannot be reached from it until something makes
        // it visible.
        lineButton.setVisibility(View.GONE);
        closeButton = findViewById(R.id.bottom_bar_close);
        previewButton = findViewById(R.id.bottom_bar_finish);

        screenshotButton.setOnClickListener(this);
        bubbleButton.setOnClickListener(this);
        lineButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);

        screenView = (VipComicScreenView) findViewById(R.id.screen_view);
        // The shared static screenshot info is used only when the info, its image and its crop
        // rect are all present. Otherwise a LoadScreenShotRectRunnable built with this activity is
        // posted at once, instead of filling screenView here.
        if(VipComicScreenShotUtils.screenShotInfo == null
        || VipComicScreenShotUtils.screenShotInfo.image == null
        || VipComicScreenShotUtils.screenShotInfo.cropRect == null) {
            ThreadManager.postImmediately(new LoadScreenShotRectRunnable(this), null, false);
        }
        else {
            screenView.setBitmapAndRect(VipComicScreenShotUtils.screenShotInfo.image, VipComicScreenShotUtils.screenShotInfo.cropRect);
        }

        bubbleTab = new BubbleTab();
        previewTab = new PreviewTab();
        screenshotTab = new ScreenshotTab();
        lineTab = new LineTab();

        tabs = new Tab[] {
                bubbleTab,
                previewTab,
                screenshotTab,
                lineTab,
        };

        // Every tab gets init with this activity before any onShow or onHide call.
        for (Tab tab : tabs) {
            tab.init(this);
        }

        // Starts on the screenshot tab. The id is set directly, and preview (id 0, the field's
        // initial value) is hidden explicitly, which matches what switchTab(1) would do from 0.
        currentTab = 1;
        previewTab.onHide();
        screenshotTab.onShow();
    }

    private void initAnimations() {
        // The casts assume both animation resources are translate animations.
        inAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.screen_shot_bottom_in);
        outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.screen_shot_bottom_out);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        comicId = intent.getStringExtra("comicID");
        comicName = intent.getStringExtra("comicName");
        comicSectionId = intent.getStringExtra("comicSectionID");
        comicSectionName = intent.getStringExtra("comicSectionName");
        comicPageId = intent.getStringExtra("comicPageID");
        comicPageName = intent.getIntExtra("comicPageName",1);
        sourceType = intent.getIntExtra("type", 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the active tab first, and reaches the base class only if the tab declines
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handleTabBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleBack() {
        boolean flag = super.handleBack();
        overridePendingTransition(0, 0);
        return flag;
    }

    private boolean handleTabBack() {
        Tab tab = getTab(currentTab);
        // Returns false when the id maps to no tab, so back falls through to the default handling.
        return tab != null && tab.onBack();
    }

    /**
     * Unknown ids return null, and the callers here null-check the result.
     */
    Tab getTab(int tabId) {
        Tab tab = null;
        switch(tabId) {
            case 2:
                tab = bubbleTab;
                break;
            case 0:
                tab = previewTab;
                break;
            case 1:
                tab = screenshotTab;
                break;
            case 3:
                tab = lineTab;
                break;
        }

        return tab;
    }

    public void switchTab(int nextTab) {
        // The same id is a no-op, so repeated taps do not hide and re-show a tab. The old tab is
        // looked up before currentTab changes. An id with no tab still becomes current, with
        // nothing shown.
        if (this.currentTab != nextTab) {
            Tab currentTab = getTab(this.currentTab);
            if (currentTab != null)
                currentTab.onHide();
            this.currentTab = nextTab;
            Tab nextTabObj = getTab(this.currentTab);
            if (nextTabObj != null) {
                nextTabObj.onShow();
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Stays -1 for undo, redo, save and close, which act here without changing tab.
        int nextTab = -1;
        // 页签序号见 getTab()
        switch(view.getId()) {
            case R.id.bottom_bar_bubble:
                nextTab = 2;
                break;
            case R.id.bottom_bar_finish:
                nextTab = 0;
                break;
            case R.id.bottom_bar_screen_shot:
                nextTab = 1;
                break;
            case R.id.bottom_bar_line:
                nextTab = 3;
                break;
            case R.id.top_bar_undo:
                doodleView.undo();
                break;
            case R.id.top_bar_redo:
                doodleView.redo();
                break;
            case R.id.top_bar_save:
                previewTab.share();
                break;
            case R.id.bottom_bar_close:
            case R.id.top_bar_cancel:
                // Close and cancel behave like back: the active tab may consume them, otherwise
                // the page closes.
                if (!handleTabBack()) {
                    closeActivity();
                }
                break;
        }

        if (nextTab != -1) {
            switchTab(nextTab);
        }
    }

    @Override
    public Activity getOutActivity() {
        return mOutActivity;
    }

    public PluginInterface getPluginInterface() {
        return super.pluginInterface;
    }

    public void closeActivity() {
        // Guard so that a second call while the page is already finishing does nothing.
        if (!isFinishing()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    public void hideTopBar() {
        // Hides the cancel and save texts and sets the bar to the darker color. showTopBar
        // restores both.
        leftText2.setVisibility(View.GONE);
        rightText2.setVisibility(View.GONE);
        topBar.setBackgroundColor(0xff161616);
    }

    public void showTopBar() {
        leftText2.setVisibility(View.VISIBLE);
        rightText2.setVisibility(View.VISIBLE);
        topBar.setBackgroundColor(0xff232323);
    }

    public void onViewStateChanged(boolean showing, boolean isPreviewTab) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 2 returns bubble text under the extra "text". Request 1 only decides which
        // report outcome is sent.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String content = intent.getStringExtra("text");
                // Falls back to the bubble tab's current layer when none was stored.
                if (currentBubbleLayer == null) {
                    currentBubbleLayer = bubbleTab.findBubbleLayer();
                }
                if (currentBubbleLayer != null) {
                    currentBubbleLayer.setText(content);
                } else {
                    if (QLog.isColorLevel()) {
                        QLog.i("VipComicScreenShotActivity", QLog.CLR, "找不到输入文字的气泡了");
                    }
                }
                // Cleared after every OK result, whether or not a layer was found, so the next
                // result looks the bubble up again.
                currentBubbleLayer = null;
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, QLog.CLR, "onActivityResult content = " + content);
                }
            }
            // Set for any result code of request 2, including cancel.
            resultTag = "1";
        } else if(requestCode == 1) {
            // Result code 2 closes the page and reports outcome "2"; any other code reports "1".
            // The report after closeActivity can still read doodleView, because finish does not
            // destroy the views at once.
            if(resultCode == 2) {
                closeActivity();
                VipComicReportUtils.report(pluginRuntime, "3021", "2", "40069", comicId,
                        new String[]{comicSectionId,comicPageId,"2", doodleView.getReportInfo()});
            } else {
                VipComicReportUtils.report(pluginRuntime, "3021", "2", "40069", comicId,
                        new String[]{comicSectionId,comicPageId,"1", doodleView.getReportInfo()});
            }
        }
    }

    public void reportShare(String shareChanel) {
        try {
            if (screenView != null) {
                // The event id depends on whether any doodle path exists. Both events carry the
                // crop view's corner, edge and inner touch counts. Exceptions are printed and
                // swallowed, so reporting does not throw into the share flow.
                if (doodleView.getPathList().isEmpty()) {
                    VipComicReportUtils.report(pluginRuntime, "3020", "2", "40063", comicId,
                            new String[]{comicSectionId, comicPageId, shareChanel, String.valueOf(screenView.cornerTouchCount),
                                    String.valueOf(screenView.edgeTouchCount), String.valueOf(screenView.innerTouchCount)});
                } else {
                    VipComicReportUtils.report(pluginRuntime, "3020", "2", "40068", comicId,
                            new String[]{comicSectionId, comicPageId, shareChanel, String.valueOf(screenView.cornerTouchCount),
                                    String.valueOf(screenView.edgeTouchCount), String.valueOf(screenView.innerTouchCount)});
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void reportDoodle(String screenshotID) {
        try {
            if (doodleView != null) {
                // The fourth field is fixed at "0". The last field is the number of bubble layers
                // counted by the bubble tab.
                VipComicReportUtils.report(pluginRuntime, "3020", "2", "40064", comicId,
                        new String[]{comicSectionId, comicPageId, screenshotID, "0",
                                sourceTag, String.valueOf(bubbleTab.countBubbleLayers())});
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One user step in the tabs (back, exit dialog choice, bubble select, delete, confirm or move,
     * text check and upload outcome), reported by its step code with the page it was taken on.
     */
    public void reportAction(String action) {
        try {
            // currentTab is sent with getTab's numbering.
            VipComicReportUtils.report(pluginRuntime, "3020", "2", "40070", comicId,
                    new String[]{comicSectionId, comicPageId, action, String.valueOf(currentTab)});
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the tag of the current edit step; the screenshot tab clears it when it takes back.
     */
    public void updateTag(String tag) {
        extraInfo = tag;
    }

    public void reportBubbleAction(String screenshotID) {
        try {
            BubbleLayer bubbleLayer = bubbleTab.findBubbleLayer();
            if (bubbleLayer != null) {
                // textSize is the character count of the bubble text, or 0 when the text is empty
                // or null. For example, text "hello" reports "5".
                int textSize = 0;
                BubbleBasicInfo bubBasicInfo = bubbleLayer.getBubbleInfo();
                if(!TextUtils.isEmpty(bubbleLayer.getText())) {
                    textSize = bubbleLayer.getText().length();
                }
                // Both events carry the same fields, with an empty bubble id when the layer has no
                // basic info.
                if (isBubbleNew){
                    VipComicReportUtils.report(pluginRuntime, "3020", "2", "40065", comicId,
                            new String[]{comicSectionId, comicPageId, screenshotID,
                                    bubBasicInfo == null ? "" : bubBasicInfo.bubbleId,
                                    String.valueOf(sourceCode),bubbleLayer.getReportInfo(), resultTag, String.valueOf(textSize)});
                } else {
                    VipComicReportUtils.report(pluginRuntime, "3020", "2", "40066", comicId,
                            new String[]{comicSectionId, comicPageId, screenshotID,
                                    bubBasicInfo == null ? "" : bubBasicInfo.bubbleId,
                                    String.valueOf(sourceCode),bubbleLayer.getReportInfo(), resultTag, String.valueOf(textSize)});
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
