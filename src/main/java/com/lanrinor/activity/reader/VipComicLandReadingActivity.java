/*
 * Runs the landscape comic reader. onCreate loads the layout, binds every view and listener in
 * initViews, and then builds the bar animations from the bar sizes read there. The load callbacks
 * end in initComicView, which swaps the loading view for the scroll list once both the comic and
 * the current section are known. The top bar, side bar and bottom bar move together:
 * handleNextSection slides them out, setBottomBarVisible brings them back, and isToolbarHidden is
 * the shared flag that onStartReading turns into margins. Taps, scrolling and the settings button
 * drive these moves, while menuShowing and mLoadedFlag keep system UI flag set 5894 from being
 * reapplied while the reader menu is open.
 */
package com.lanrinor.activity.reader;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.widget.barrage.VipComicBarrageContainer;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.reader.VipComicAIOMsgBar;
import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.lanrinor.widget.reader.VipComicReaderDiverter;
import com.lanrinor.widget.reader.VipComicReaderMenu;
import com.lanrinor.widget.reader.VipComicRepayView;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderHolder;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderRecommendHolder;
import com.lanrinor.widget.reader.VipComicScrollReaderListView;
import com.lanrinor.widget.reader.VipComicScrollReaderListView$OnScrollStateChangedListener;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import unnamed.LandProgressListener;
import unnamed.LandAnimationListener;
import com.lanrinor.R;

public class VipComicLandReadingActivity extends VipComicBaseReadingActivity
  implements View.OnClickListener, VipComicScrollReaderListView$OnScrollStateChangedListener
{
  private ImageView nextButton;
  private ImageView prevButton;
  /**
   * Shared by all three bar animations built in initAnimations.
   */
  ValueAnimation.AnimationUpdateListener<Integer> animationUpdateListener = new LandAnimationListener(this);
  /**
   * Attached to the page seek bar in initViews.
   */
  SeekBar.OnSeekBarChangeListener seekBarChangeListener = new LandProgressListener(this);
  private RelativeLayout topBar;
  /**
   * The side bar with the collect button.
   */
  private RelativeLayout rootLayout;
  /**
   * Collect bar: it is GONE once the comic is collected, both at start and after a tap on it in
   * onClick.
   */
  public LinearLayout menuLayout;
  private Button actionButton;
  private View borrowTipView;
  private TextView borrowTipText;
  private TextView sectionNameText;
  private TextView pageNumberText;
  private ImageView anchorImageView;
  private ImageView loadingIcon;
  private ImageView progressImageView;
  private ImageView mBarrageImage;
  private LinearLayout bottomLayout;
  private LinearLayout headerLayout;
  private LinearLayout loadingContainer;
  private LinearLayout progressLayout;
  private View tipView;
  private TextView toastText;
  private TextView gifHintText;
  /**
   * Bar sizes in pixels, read from dimension resources in initViews. They are the end values of
   * the animations and the sizes that onStartReading pushes off screen when the bars are hidden.
   */
  public int topBarHeight;
  public int sideBarWidth;
  public int bottomBarHeight;
  /**
   * True while the bars are off screen.
   */
  public boolean isToolbarHidden;
  private boolean menuShowing;
  
  /**
   * Static access to the private next button and bars, for code that holds this activity.
   */
  public static ImageView getNextButton(VipComicLandReadingActivity paramActivity)
  {
    return paramActivity.nextButton;
  }
  
  public static RelativeLayout getTopBar(VipComicLandReadingActivity paramActivity)
  {
    return paramActivity.topBar;
  }
  
  public static RelativeLayout getSideBar(VipComicLandReadingActivity paramActivity)
  {
    return paramActivity.rootLayout;
  }
  
  private void initViews()
  {
    // These sizes are read first because initAnimations uses them, so onCreate must call initViews
    // before initAnimations or the animations would end at 0.
    this.topBarHeight = getResources().getDimensionPixelSize(R.dimen.land_reader_top_bar_height);
    this.sideBarWidth = getResources().getDimensionPixelSize(R.dimen.land_reader_side_bar_width);
    this.bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.land_reader_bottom_bar_height);
    this.mBarrageContainer = ((VipComicBarrageContainer)findViewById(R.id.comic_complain_container));
    this.mBarrageContainer.setReadingActivity(this);
    this.topBar = ((RelativeLayout)findViewById(R.id.top_bar));
    this.rootLayout = ((RelativeLayout)findViewById(R.id.fav_bar_container));
    this.menuLayout = ((LinearLayout)findViewById(R.id.fav_bar));
    // GONE when the comic is already collected, VISIBLE otherwise.
    this.menuLayout.setVisibility(isComicCollected() ? 8 : 0);
    this.menuLayout.setOnClickListener(this);
    this.actionButton = ((Button)findViewById(R.id.forward_app));
    this.actionButton.setOnClickListener(this);
    this.actionButton.setVisibility(View.VISIBLE);
    // Reports the forward button as shown; setBottomBarVisible sends the same report each time the
    // bars come back.
    VipComicReportUtils.reportWithExtras(this.pluginRuntime, "3015", "3", "300333", "", "fromId", "", "", "", this.mReadingState.comicId, "", new String[] { "", "1" });
    this.mBottomBar = ((VipComicReaderBottomBar)findViewById(R.id.bottom_bar));
    this.mBottomBar.setBackgroundResource(R.drawable.vip_comic_bottom_bg_land);
    // The bottom bar starts fully transparent. mutate keeps the alpha change on this bar's own
    // drawable rather than on state shared with other users of the resource.
    this.mBottomBar.getBackground().mutate().setAlpha(0);
    this.mBottomBar.setReadingActivity(this);
    this.borrowTipView = findViewById(R.id.borrow_tip_container);
    this.borrowTipText = ((TextView)findViewById(R.id.borrow_tip));
    this.borrowTipText.setMovementMethod(LinkMovementMethod.getInstance());
    findViewById(R.id.btn_borrow_tip_close).setOnClickListener(this);
    findViewById(R.id.btn_borrow_buy).setOnClickListener(this);
    this.prevButton = ((ImageView)findViewById(R.id.pre_chapter));
    // The chapter buttons, back, share, repay and the GIF hint use the shared mClickListener; the
    // other controls come to onClick in this class.
    this.prevButton.setOnClickListener(this.mClickListener);
    this.nextButton = ((ImageView)findViewById(R.id.next_chapter));
    this.nextButton.setOnClickListener(this.mClickListener);
    this.mPageCountText = ((TextView)findViewById(R.id.current_image));
    this.mTitleTextView = ((TextView)findViewById(R.id.comic_name));
    this.sectionNameText = ((TextView)findViewById(R.id.chapter_name));
    this.mDownloadedText = ((TextView)findViewById(R.id.comic_download_status));
    this.pageNumberText = ((TextView)findViewById(R.id.back));
    this.pageNumberText.setOnClickListener(this.mClickListener);
    this.anchorImageView = ((ImageView)findViewById(R.id.share));
    this.anchorImageView.setOnClickListener(this.mClickListener);
    this.loadingIcon = ((ImageView)findViewById(R.id.red_dot));
    this.progressImageView = ((ImageView)findViewById(R.id.msg_red_dot));
    this.progressImageView.setVisibility(View.GONE);
    this.mShareRedDot = ((ImageView)findViewById(R.id.setting_red_dot));
    refreshShareRedDot();
    this.mRepayView = ((VipComicRepayView)findViewById(R.id.repay_view));
    this.mRepayView.setOnClickListener(this.mClickListener);
    this.mPageSeekBar = ((SeekBar)findViewById(R.id.reading_progress_bar));
    this.mPageSeekBar.setOnSeekBarChangeListener(this.seekBarChangeListener);
    this.mMsgBar = ((VipComicAIOMsgBar)findViewById(R.id.aio_msg_bar));
    this.mBarrageImage = ((ImageView)findViewById(R.id.goto_conversation_btn));
    this.mBarrageImage.setOnClickListener(this);
    this.mBarrageImage.setBackgroundResource(R.drawable.vip_comic_msg_white_bg);
    this.bottomLayout = ((LinearLayout)findViewById(R.id.section_selector));
    this.bottomLayout.setOnClickListener(this);
    this.headerLayout = ((LinearLayout)findViewById(R.id.screen_shot));
    this.headerLayout.setOnClickListener(this);
    this.loadingContainer = ((LinearLayout)findViewById(R.id.switch_brightness_mode));
    this.loadingContainer.setOnClickListener(this);
    this.progressLayout = ((LinearLayout)findViewById(R.id.reader_settings));
    this.progressLayout.setOnClickListener(this);
    this.mOrientationText = ((TextView)findViewById(R.id.brightness_mode_text));
    this.mSwitchImage = ((ImageView)findViewById(R.id.brightness_mode_img));
    this.tipView = findViewById(R.id.vip_comic_barrage_list_btn);
    this.tipView.setOnClickListener(this);
    this.toastText = ((TextView)findViewById(R.id.tiny_tips_view));
    this.gifHintText = ((TextView)findViewById(R.id.gif_ctrl_view));
    this.gifHintText.setOnClickListener(this.mClickListener);
    this.mScrollListView = ((VipComicScrollReaderListView)findViewById(R.id.reader_page));
    this.mScrollListView.setOnComicPageChangeListener(this.mPageChangedListener);
    this.mScrollListView.setOnComicTouchListener(this.mTouchListener);
    this.mScrollListView.setOnScrollStateChangedListener(this);
    // The helper wraps the list after its listeners are set. The list stays hidden behind the
    // loading view until initComicView shows it.
    this.mScrollHelper = new VipComicScrollReaderHelper(this.mScrollListView, this);
    this.mScrollListView.setVisibility(View.GONE);
    showLoadingView();
  }
  
  private void initAnimations()
  {
    // Each animation runs from 0 to its bar's size over 350 ms. Only this top-bar animation has
    // mAnimationListener attached.
    this.mFadeAnimator = new ValueAnimation(Integer.valueOf(0), Integer.valueOf(this.topBarHeight), this.animationUpdateListener);
    this.mFadeAnimator.setDuration(350L);
    this.mFadeAnimator.setAnimationListener(this.mAnimationListener);
    this.mSlideAnimator = new ValueAnimation(Integer.valueOf(0), Integer.valueOf(this.sideBarWidth), this.animationUpdateListener);
    this.mSlideAnimator.setDuration(350L);
    this.mAnimator = new ValueAnimation(Integer.valueOf(0), Integer.valueOf(this.bottomBarHeight), this.animationUpdateListener);
    this.mAnimator.setDuration(350L);
  }
  
  private void initComicView()
  {
    int i1 = 0;
    Comic localComic = this.mReadingState.getComicInfo();
    ComicSection localComicSection = this.mReadingState.getCurrentSection();
    // If either the comic or the section is missing, nothing changes and the loading view stays
    // up.
    if ((localComic != null) && (localComicSection != null))
    {
      this.mTitleTextView.setText(localComic.comicName);
      refreshOrientationMode();
      this.mScrollListView.setVisibility(View.VISIBLE);
      // Type 7 comics get no gap between pictures; all others get a 10 px divider.
      this.mScrollListView.setDividerHeight(localComic.type != 7 ? 10 : i1);
      // Lays out the current section's pictures and positions the list at currentPicIndex before
      // the loading view is removed.
      this.mScrollHelper.showSections(this.mReadingState.currentPicInfoList, localComicSection.sectionId, this.mReadingState.currentPicIndex);
      hideLoadingView();
      updatePageProgress();
    }
  }
  
  protected void notifyReaderChanged()
  {
    initComicView();
  }
  
  @Override
  public void onClick(View paramView)
  {
    int i1 = 1;
    // Ids in the long fall-through list and any unlisted id reach default and do nothing here;
    // next_chapter and share, for example, are handled by mClickListener instead.
    switch (paramView.getId())
    {
    case R.id.mode_select_layout: 
    case R.id.brightness_mode_img: 
    case R.id.brightness_mode_text: 
    case R.id.setting_red_dot: 
    case R.id.dragView: 
    case R.id.complain_edit_erae: 
    case R.id.complain_edit_return: 
    case R.id.complain_edit_confirm: 
    case R.id.block: 
    case R.id.barrage_task_panel: 
    case R.id.task_description: 
    case R.id.task_entry: 
    case R.id.svip_entry: 
    case R.id.barrage_task_panel_header: 
    case R.id.color_selector: 
    case R.id.close: 
    case R.id.root: 
    case R.id.background: 
    case R.id.closedialog: 
    case R.id.title: 
    case R.id.containt: 
    case R.id.gotoAction: 
    case R.id.icon: 
    case R.id.top_bar: 
    case R.id.top_bar_cancel: 
    case R.id.top_bar_finish: 
    case R.id.vip_comic_doodle_edit: 
    case R.id.vip_comic_doodle_words_tips: 
    case R.id.cancel_btn: 
    case R.id.bg_img: 
    case R.id.head_img: 
    case R.id.txt_title: 
    case R.id.layout_check: 
    case R.id.tos_check: 
    case R.id.txt_check: 
    case R.id.btn_not_fav: 
    case R.id.btn_fav: 
    case R.id.btn_cancel: 
    case R.id.content: 
    case R.id.add2fav: 
    case R.id.img_view: 
    case R.id.loading_layout: 
    case R.id.recommend_container: 
    case R.id.recommend_layout: 
    case R.id.ad_layout: 
    case R.id.homepage: 
    case R.id.title_bar: 
    case R.id.menu_layout: 
    case R.id.reader_mode: 
    case R.id.reader_mode_port_scroll: 
    case R.id.reader_mode_port_pager: 
    case R.id.reader_mode_port_japanese: 
    case R.id.reader_mode_land_scroll: 
    case R.id.recommend_icon: 
    case R.id.night_icon: 
    case R.id.day_icon: 
    case R.id.brightness_bar: 
    case R.id.volume_btn_ctrl_layout: 
    case R.id.volume_btn_ctrl_tip1: 
    case R.id.volume_btn_ctrl_tip2: 
    case R.id.volume_btn_ctrl: 
    case R.id.gif_autoplay_ctrl_layout: 
    case R.id.gif_autoplay_ctrl_tip: 
    case R.id.gif_autoplay_ctrl: 
    case R.id.comic_complain_container: 
    case R.id.top_bar_center: 
    case R.id.chapter_name: 
    case R.id.comic_download_status: 
    case R.id.current_image: 
    case R.id.reading_progress_bar: 
    case R.id.next_chapter: 
    case R.id.share: 
    case R.id.red_dot: 
    case R.id.msg_red_dot: 
    case R.id.bottom_bar: 
    default: 
      return;
    case R.id.vip_comic_barrage_list_btn: 
      // Refused while a section is loading or the current picture carries an ad; screenshots below
      // follow the same rule.
      if ((!this.mReadingState.isLoading) && (!this.mReadingState.currentPicHasAd))
      {
        openBarrageList();
        return;
      }
      VipComicPluginManager.getInstance().showToast(getResources().getString(R.string.not_allow_to_barrage_list), 1);
      return;
    case R.id.section_selector: 
      openWebReader();
      return;
    case R.id.switch_brightness_mode: 
      // Toggles between modes 0 and 1: from 0 it sets 1, and from any other value it sets 0.
      setOrientationMode(this.mOrientationMode != 0 ? 0 : i1);
      return;
    case R.id.reader_settings: 
      // Opening settings also slides the bars out and sets the menu flags through
      // refreshFromNetwork.
      refreshFromNetwork();
      if ((this.mShareRedDot != null) && (this.mShareRedDot.getVisibility() == View.VISIBLE))
      {
        this.mShareRedDot.setVisibility(View.GONE);
        // Hides the dot once and stores false under setting_red_dot2 in the account preferences
        // file.
        this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0).edit().putBoolean("setting_red_dot2", false).apply();
      }
      return;
    case R.id.goto_conversation_btn: 
      // Records exit type 2 before leaving for the main tab.
      this.mExitType = 2L;
      openMainTab();
      return;
    case R.id.forward_app: 
      // Builds a reader link from the comic id, current section id and current picture id, and
      // hands it to the drainage handler.
      VipComicUtils.handleAppDrainage(this.pluginRuntime, this, "boodo://nijigen.tencent.com/reader?id=" + this.mReadingState.comicId + "&sectionId=" + this.mReadingState.getCurrentSectionId() + "&pageId=" + this.mReadingState.currentPicId, "3015", "1", this.mReadingState.comicId);
      return;
    case R.id.screen_shot: 
      if ((!this.mReadingState.isLoading) && (!this.mReadingState.currentPicHasAd))
      {
        // No touch event is passed because the capture comes from a button.
        takeScreenShot((MotionEvent)null);
        return;
      }
      VipComicPluginManager.getInstance().showToast(getResources().getString(R.string.not_allow_screenshot), 1);
      return;
    case R.id.fav_bar: 
      // Collects the comic, hides the collect bar, then syncs the recommend page's button to the
      // new collected state.
      collectComic();
      this.menuLayout.setVisibility(View.GONE);
      onStartupComplete();
      VipComicPluginManager.getInstance().showToast(getResources().getString(R.string.reader_add_to_fav_tips), 2);
      return;
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // setReaderContentView must run before initViews so that findViewById finds the land layout's
    // views.
    setReaderContentView(R.layout.vip_comic_land_reading_activity);
    getWindow().setBackgroundDrawable(null);
    initViews();
    initAnimations();
    // The bars start on screen: the animation listeners read mIsFullScreen as "bars shown".
    this.mIsFullScreen = true;
  }
  
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
  }
  
  protected void onPageReady()
  {
    // Resets to the first picture of the current section: the state index, the seek bar and the
    // list position all go to 0 before the barrage refresh.
    this.mReadingState.setCurrentPicIndex(0);
    this.mPageSeekBar.setProgress(this.mReadingState.currentPicIndex);
    this.mScrollHelper.scrollToPicture(this.mReadingState.getCurrentSectionId(), 0);
    VipComicBarrageHelper.updateBarrage(this);
  }
  
  public void onResume()
  {
    super.onResume();
    // Reapplies the system UI flags on every resume; applyNavigationInset skips this while the
    // menu is open.
    applyNavigationInset(getWindow().getDecorView());
  }
  
  public void onResumeReading()
  {
    // Hides the top bar, side bar and forward button without changing isToolbarHidden or any
    // margins; setBottomBarVisible makes them VISIBLE again.
    this.topBar.setVisibility(View.GONE);
    this.rootLayout.setVisibility(View.GONE);
    this.actionButton.setVisibility(View.GONE);
  }
  
  protected void onSectionSwitch(int paramInt)
  {
    // On the last section in scroll mode, a one-picture recommend page is appended instead of
    // clearing the loading flag.
    if (isScrollModeLastSection())
    {
      if (this.mScrollHelper != null)
      {
        this.mScrollHelper.appendSection(java.util.Collections.singletonList(this.mReadingState.buildRecommendPicInfo()));
        mBottomBar.updateFromState();
        return;
      }
      // Without a helper nothing is appended, and only the log and the bottom bar refresh below
      // run.
      if (QLog.isColorLevel()) {
        QLog.i("VipComicLandReadingActivity", QLog.CLR, "land handleRecommendPage , vipComicScrollReaderHelper is null");
      }
    }
    else
    {
      this.mReadingState.isLoading = false;
    }
    mBottomBar.updateFromState();
  }
  
  public void onStartReading()
  {
    int i1 = 0;
    // Each bar is placed by margin: hidden pushes it past its own edge by its full size, and shown
    // sets 0. For example, a 120 px top bar gets topMargin -120, and a side bar gets a negative
    // rightMargin. Bars whose layout params are null are skipped.
    FrameLayout.LayoutParams localLayoutParams1 = (FrameLayout.LayoutParams)this.topBar.getLayoutParams();
    if (localLayoutParams1 != null)
    {
      localLayoutParams1.topMargin = this.isToolbarHidden ? -this.topBarHeight : 0;
      this.topBar.setLayoutParams(localLayoutParams1);
    }
    FrameLayout.LayoutParams localLayoutParams2 = (FrameLayout.LayoutParams)this.rootLayout.getLayoutParams();
    if (localLayoutParams2 != null)
    {
      localLayoutParams2.rightMargin = this.isToolbarHidden ? -this.sideBarWidth : 0;
      this.rootLayout.setLayoutParams(localLayoutParams2);
    }
    localLayoutParams2 = (FrameLayout.LayoutParams)mBottomBar.getLayoutParams();
    if (localLayoutParams2 != null)
    {
      localLayoutParams2.bottomMargin = this.isToolbarHidden ? -this.bottomBarHeight : i1;
      mBottomBar.setLayoutParams(localLayoutParams2);
    }
  }
  
  public void onStartupComplete()
  {
    // Runs only when a recommend page exists and the list is on screen.
    if ((this.mReadingState.mComicRecommendPageInfo == null) || (this.mScrollListView == null) || (this.mScrollListView.getVisibility() != View.VISIBLE)) {
      return;
    }
    // Walks the visible rows from last to first, updates only the first row that holds the
    // recommend page, and then stops.
    int i1 = this.mScrollListView.getChildCount() - 1;
    while (i1 >= 0)
    {
      View localView = this.mScrollListView.getChildAt(i1);
      if ((localView.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder))
      {
        VipComicScrollReaderHelper$ScrollReaderHolder localHolder = (VipComicScrollReaderHelper$ScrollReaderHolder)localView.getTag();
        if ((localHolder.picInfo != null) && (localHolder.picInfo.mComicRecommendPageInfo != null) && (localHolder.recommendHolder != null))
        {
          // If collected, the button shows the has-fav text and is disabled; otherwise it offers
          // collecting and is enabled.
          if (isComicCollected())
          {
            ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setText(getResources().getString(R.string.reader_has_fav));
            ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setEnabled(false);
            return;
          }
          ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setText(getResources().getString(R.string.reader_add_fav));
          ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setEnabled(true);
          return;
        }
      }
      i1 -= 1;
    }
  }
  
  /**
   * Shows the GIF hint over a GIF picture that does not play by itself; a tap on it hides it.
   */
  public void refreshGifHint()
  {
    ComicSectionPicInfo localPicInfo = this.mReadingState.getCurrentPicInfo();
    // VISIBLE (0) only for a non-null GIF picture while autoplay is off; GONE (8) in every other
    // case.
    this.gifHintText.setVisibility((localPicInfo != null) && (localPicInfo.isGif()) && (!this.pluginRuntime.mGifAutoPlay) ? 0 : 8);
  }
  
  public void setBottomBarVisible(boolean paramBoolean)
  {
    // Any GIF hint is hidden while the bars come in. isFavShowing records whether the diverter was
    // up before it is hidden.
    this.gifHintText.setVisibility(View.GONE);
    this.isFavShowing = VipComicReaderDiverter.getInstance().isShowing();
    VipComicReaderDiverter.getInstance().hide();
    // The bar contents are refreshed before the bars become VISIBLE.
    refreshOrientationMode();
    updatePageProgress();
    updateDownloadStatus();
    this.topBar.setVisibility(View.VISIBLE);
    this.rootLayout.setVisibility(View.VISIBLE);
    this.actionButton.setVisibility(View.VISIBLE);
    VipComicReportUtils.reportWithExtras(this.pluginRuntime, "3015", "3", "300333", "", "fromId", "", "", "", this.mReadingState.comicId, "", new String[] { "", "1" });
    this.mBottomBar.setBarrageBtnBgAlpha(0);
    // Animated path: the flag is cleared first, then all three bars start their animations
    // together.
    if (paramBoolean)
    {
      this.isToolbarHidden = false;
      this.topBar.startAnimation(this.mFadeAnimator);
      this.rootLayout.startAnimation(this.mSlideAnimator);
      mBottomBar.startAnimation(this.mAnimator);
      return;
    }
    // Immediate path: the bottom background turns opaque, onStartReading sets the margins, and
    // then isToolbarHidden is set to true.
    mBottomBar.getBackground().mutate().setAlpha(255);
    onStartReading();
    this.isToolbarHidden = true;
  }
  
  public boolean isPortraitMode()
  {
    // True only while the top bar exists and is VISIBLE; onLandPageTurn and onScrollStateChanged
    // use it to decide whether the bars are up.
    return (this.topBar != null) && (this.topBar.getVisibility() == View.VISIBLE);
  }
  
  @TargetApi(19)
  public void applyNavigationInset(View paramView)
  {
    // Ignores its argument and sets the flags on the decor view. It is skipped while menuShowing
    // is set so the flags from applyStatusBarInset stay.
    if (!this.menuShowing) {
      getWindow().getDecorView().setSystemUiVisibility(5894);
    }
  }
  
  @TargetApi(19)
  public void applyStatusBarInset(View paramView)
  {
    // Applies flag set 5890 to the given view; showBottomView routes here.
    paramView.setSystemUiVisibility(5890);
  }
  
  public void handleNextSection()
  {
    // Every caller slides the bars out; the fade's end places them by this flag.
    this.isToolbarHidden = true;
    this.topBar.startAnimation(this.mFadeAnimator);
    this.rootLayout.startAnimation(this.mSlideAnimator);
    mBottomBar.startAnimation(this.mAnimator);
    // The list's drawing cache is also turned off on every slide-out.
    this.mScrollListView.setDrawingCacheEnabled(false);
  }
  
  public void refreshFromNetwork()
  {
    handleNextSection();
    ComicSection localComicSection;
    if (this.mReaderMenu == null) {
      // The menu is created once, with argument 1, and then reused.
      this.mReaderMenu = new VipComicReaderMenu(this, 1);
    }
    // The bars' slide-out end shows the menu once this flag is set.
    this.mLoadedFlag = true;
    // These flags keep applyNavigationInset from restoring flag set 5894; hideBottomView clears
    // menuShowing only when mLoadedFlag is false and no menu is showing.
    this.menuShowing = true;
    localComicSection = this.mReadingState.getCurrentSection();
    // The report is sent only when a current section exists; it carries the section id and the
    // read mode string.
    if (localComicSection != null) {
      VipComicReportUtils.report(this.pluginRuntime, "3015", "2", "40091", this.mReadingState.comicId, new String[] { localComicSection.sectionId, buildReportModeString(this.mReadingState, this.mReadMode) });
    }
  }

  @Override
  protected void onInitialDataLoaded()
  {
    // Both load callbacks rebuild the comic view the same way.
    notifyReaderChanged();
  }
  
  @Override
  protected void onSectionDataReady()
  {
    notifyReaderChanged();
  }
  
  @Override
  public void showBottomView(View paramView)
  {
    applyStatusBarInset(paramView);
  }
  
  @Override
  public void hideBottomView(View paramView)
  {
    // The menu flag clears once the menu is closed; the slide-out end that opens it keeps it.
    if ((!this.mLoadedFlag) && ((this.mReaderMenu == null) || (!this.mReaderMenu.isShowing())))
      this.menuShowing = false;
    applyNavigationInset(paramView);
  }
  
  @Override
  public void onSwitchPage()
  {
    // Same reset as onPageReady: back to the section's first picture.
    onPageReady();
  }
  
  @Override
  public boolean isLandscapeMode()
  {
    // Always true for this screen.
    return true;
  }
  
  @Override
  public void onPortraitPageTurn() {}
  
  /**
   * A tap slides the bars out when they are on screen, and in when they are not.
   */
  @Override
  public void onLandPageTurn()
  {
    if (isPortraitMode()) {
      handleNextSection();
    } else {
      setBottomBarVisible(true);
    }
  }
  
  @Override
  public void onReleaseResources() {}
  
  /**
   * Scrolling the pages slides the bars out.
   */
  @Override
  public void onScrollStateChanged(int paramInt)
  {
    // Any state other than 0x1001 counts as scrolling. It slides the bars out only while they are
    // up, so repeated callbacks do not restart the animations.
    if ((paramInt != 0x1001) && (isPortraitMode())) {
      handleNextSection();
    }
  }
}
