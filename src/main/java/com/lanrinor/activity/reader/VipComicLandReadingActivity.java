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
import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.widget.barrage.VipComicBarrageContainer;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.reader.VipComicAIOMsgBar;
import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.lanrinor.widget.reader.VipComicReaderMenu;
import com.lanrinor.widget.reader.VipComicRepayView;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderHolder;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderRecommendHolder;
import com.lanrinor.widget.reader.VipComicScrollReaderListView;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import unnamed.LandProgressListener;
import unnamed.LandAnimationListener;

/**
 * Landscape reader: one scrolling list of pages with top, side and bottom bars that slide in and
 * out together.
 */
public class VipComicLandReadingActivity extends VipComicBaseReadingActivity
  implements View.OnClickListener
{
  private ImageView nextButton;
  private ImageView prevButton;
  /**
   * Both listeners get this activity so they can reach its bars and state through the static
   * getters below.
   */
  ValueAnimation.AnimationUpdateListener<Integer> animationUpdateListener = new LandAnimationListener(this);
  SeekBar.OnSeekBarChangeListener seekBarChangeListener = new LandProgressListener(this);
  private RelativeLayout topBar;
  
  /**
   * Static accessor so the listener classes can reach the private field.
   */
  public static ImageView getNextButton(VipComicLandReadingActivity paramActivity)
  {
    return paramActivity.nextButton;
  }
  
  public static RelativeLayout getTopBar(VipComicLandReadingActivity paramActivity)
  {
    return paramActivity.topBar;
  }
  
  /**
   * Binds every view and listener; must run after the content view is set in onCreate, since all
   * lookups use findViewById.
   */
  private void initViews()
  {
    // These three sizes are the travel distances for the bar animations built in initAnimations,
    // so they must be read first.
    this.topBarHeight = getResources().getDimensionPixelSize(2114388442);
    this.sideBarWidth = getResources().getDimensionPixelSize(2114388444);
    this.bottomBarHeight = getResources().getDimensionPixelSize(2114388443);
    this.barrageContainer = ((VipComicBarrageContainer)findViewById(2114584875));
    this.barrageContainer.bindActivity(this);
    this.topBar = ((RelativeLayout)findViewById(2114584833));
    this.rootLayout = ((RelativeLayout)findViewById(2114584888));
    this.menuLayout = ((LinearLayout)findViewById(2114584889));
    // The collect menu is hidden once the comic is already collected.
    this.menuLayout.setVisibility(isComicCollected() ? 8 : 0);
    this.menuLayout.setOnClickListener(this);
    this.actionButton = ((Button)findViewById(2114584891));
    this.actionButton.setOnClickListener(this);
    this.actionButton.setVisibility(0);
    VipComicReportUtils.reportWithExtras(this.appInterface, "3015", "3", "300333", "", "fromId", "", "", "", this.readingState.comicId, "", new String[] { "", "1" });
    this.bottomBar = ((VipComicReaderBottomBar)findViewById(2114584893));
    this.bottomBar.setBackgroundResource(2114060489);
    // Mutate before changing alpha so the change stays on this bar's drawable and does not reach
    // other users of the same resource.
    this.bottomBar.getBackground().mutate().setAlpha(0);
    this.bottomBar.bindActivity(this);
    this.borrowTipView = findViewById(2114584792);
    this.borrowTipText = ((TextView)findViewById(2114584790));
    this.borrowTipText.setMovementMethod(LinkMovementMethod.getInstance());
    findViewById(2114584788).setOnClickListener(this);
    findViewById(2114584789).setOnClickListener(this);
    this.prevButton = ((ImageView)findViewById(2114584882));
    this.prevButton.setOnClickListener(this.mBottomBarOnClickListener);
    this.nextButton = ((ImageView)findViewById(2114584884));
    this.nextButton.setOnClickListener(this.mBottomBarOnClickListener);
    this.pageCountText = ((TextView)findViewById(2114584881));
    this.chapterTitleText = ((TextView)findViewById(2114584878));
    this.sectionNameText = ((TextView)findViewById(2114584879));
    this.pageStatusText = ((TextView)findViewById(2114584880));
    this.pageNumberText = ((TextView)findViewById(2114584582));
    this.pageNumberText.setOnClickListener(this.mBottomBarOnClickListener);
    this.anchorImageView = ((ImageView)findViewById(2114584885));
    this.anchorImageView.setOnClickListener(this.mBottomBarOnClickListener);
    this.loadingIcon = ((ImageView)findViewById(2114584886));
    initLoadingView();
    this.progressImageView = ((ImageView)findViewById(2114584887));
    this.progressImageView.setVisibility(8);
    this.redDotView = ((ImageView)findViewById(2114584813));
    initRedDotView();
    this.repayView = ((VipComicRepayView)findViewById(2114584895));
    this.repayView.setOnClickListener(this.mBottomBarOnClickListener);
    this.progressSeekBar = ((SeekBar)findViewById(2114584883));
    this.progressSeekBar.setOnSeekBarChangeListener(this.seekBarChangeListener);
    this.aioMsgBar = ((VipComicAIOMsgBar)findViewById(2114584894));
    this.mBarrageImage = ((ImageView)findViewById(2114584877));
    this.mBarrageImage.setOnClickListener(this);
    this.mBarrageImage.setBackgroundResource(2114060567);
    this.bottomLayout = ((LinearLayout)findViewById(2114584808));
    this.bottomLayout.setOnClickListener(this);
    this.headerLayout = ((LinearLayout)findViewById(2114584807));
    this.headerLayout.setOnClickListener(this);
    this.loadingContainer = ((LinearLayout)findViewById(2114584809));
    this.loadingContainer.setOnClickListener(this);
    this.progressLayout = ((LinearLayout)findViewById(2114584812));
    this.progressLayout.setOnClickListener(this);
    this.modeText = ((TextView)findViewById(2114584811));
    this.nightModeImageView = ((ImageView)findViewById(2114584810));
    this.tipView = findViewById(2114584803);
    this.tipView.setOnClickListener(this);
    this.toastText = ((TextView)findViewById(2114584896));
    this.gifHintText = ((TextView)findViewById(2114584892));
    this.gifHintText.setOnClickListener(this.mBottomBarOnClickListener);
    // The list stays hidden behind the loading view until initComicView has a comic and a section
    // to show.
    this.scrollListView = ((VipComicScrollReaderListView)findViewById(2114584874));
    this.scrollListView.setOnComicPageChangeListener(this.pageChangedListener);
    this.scrollListView.setOnComicTouchListener(this.comicTouchListener);
    this.scrollListView.setOnScrollStateChangedListener(this);
    // The helper needs the list view and screen width, so it is built only after both are known.
    this.scrollReaderHelper = new VipComicScrollReaderHelper(this.scrollListView, this, this.screenWidth);
    this.scrollListView.setVisibility(8);
    showLoadingView();
  }
  
  /**
   * Each bar animates from 0 to its own size over 350 ms; only the top bar reports the end of the
   * fade.
   */
  private void initAnimations()
  {
    topBarAnimation = new ValueAnimation(Integer.valueOf(0), Integer.valueOf(this.topBarHeight), this.animationUpdateListener);
    topBarAnimation.setDuration(350L);
    topBarAnimation.setAnimationListener(this.fadeAnimationListener);
    sideBarAnimation = new ValueAnimation(Integer.valueOf(0), Integer.valueOf(this.sideBarWidth), this.animationUpdateListener);
    sideBarAnimation.setDuration(350L);
    bottomBarAnimation = new ValueAnimation(Integer.valueOf(0), Integer.valueOf(this.bottomBarHeight), this.animationUpdateListener);
    bottomBarAnimation.setDuration(350L);
  }
  
  /**
   * Does nothing unless both the comic and its current section are known; in that case the loading
   * view stays up.
   */
  private void initComicView()
  {
    int i1 = 0;
    Comic localComic = this.readingState.getComic();
    ComicSection localComicSection = this.readingState.getCurrentSection();
    if ((localComic != null) && (localComicSection != null))
    {
      this.chapterTitleText.setText(localComic.comicName);
      refreshLoadingView();
      this.scrollListView.setVisibility(0);
      // Comics of type 7 get no gap between pages; all others get a 10 pixel divider.
      this.scrollListView.setDividerHeight(localComic.type != 7 ? 10 : i1);
      // Loads the section data and jumps to the saved picture index in the current section.
      this.scrollReaderHelper.loadComic(this.readingState.sectionData, localComicSection.sectionId, this.readingState.currentPicIndex);
      hideLoadingView();
      onComicLoaded();
    }
  }
  
  protected void notifyReaderChanged()
  {
    initComicView();
    restoreEggMessage();
  }
  
  /**
   * Ids listed before default are handled the same as unknown ids: the base activity's click
   * handling takes them.
   */
  @Override
  public void onClick(View paramView)
  {
    int i1 = 1;
    switch (paramView.getId())
    {
    case 2114584806: 
    case 2114584810: 
    case 2114584811: 
    case 2114584813: 
    case 2114584814: 
    case 2114584815: 
    case 2114584816: 
    case 2114584817: 
    case 2114584818: 
    case 2114584819: 
    case 2114584820: 
    case 2114584821: 
    case 2114584822: 
    case 2114584823: 
    case 2114584824: 
    case 2114584825: 
    case 2114584826: 
    case 2114584827: 
    case 2114584828: 
    case 2114584829: 
    case 2114584830: 
    case 2114584831: 
    case 2114584832: 
    case 2114584833: 
    case 2114584834: 
    case 2114584835: 
    case 2114584836: 
    case 2114584837: 
    case 2114584838: 
    case 2114584839: 
    case 2114584840: 
    case 2114584841: 
    case 2114584842: 
    case 2114584843: 
    case 2114584844: 
    case 2114584845: 
    case 2114584846: 
    case 2114584847: 
    case 2114584848: 
    case 2114584849: 
    case 2114584850: 
    case 2114584851: 
    case 2114584852: 
    case 2114584853: 
    case 2114584854: 
    case 2114584855: 
    case 2114584856: 
    case 2114584857: 
    case 2114584858: 
    case 2114584859: 
    case 2114584860: 
    case 2114584861: 
    case 2114584862: 
    case 2114584863: 
    case 2114584864: 
    case 2114584865: 
    case 2114584866: 
    case 2114584867: 
    case 2114584868: 
    case 2114584869: 
    case 2114584870: 
    case 2114584871: 
    case 2114584872: 
    case 2114584873: 
    case 2114584875: 
    case 2114584876: 
    case 2114584879: 
    case 2114584880: 
    case 2114584881: 
    case 2114584883: 
    case 2114584884: 
    case 2114584885: 
    case 2114584886: 
    case 2114584887: 
    case 2114584893: 
    default: 
      super.onClick(paramView);
      return;
    case 2114584803: 
      // While loading, or while the current picture has an ad, the barrage list is not opened and
      // a toast is shown instead.
      if ((!this.readingState.isLoading) && (!this.readingState.currentPicHasAd))
      {
        openBarrageList();
        return;
      }
      VipComicPluginManager.getInstance().showToast(getResources().getString(2114519244), 1, getPluginExtra());
      return;
    case 2114584808: 
      openWebReader();
      return;
    case 2114584809: 
      // Toggles orientation mode: 0 becomes 1 and any other value becomes 0.
      setOrientationMode(this.orientationMode != 0 ? 0 : i1);
      return;
    case 2114584812: 
      refreshFromNetwork();
      // The red dot is cleared once and the preference is written so it stays hidden on later
      // launches.
      if ((this.redDotView != null) && (this.redDotView.getVisibility() == 0))
      {
        this.redDotView.setVisibility(8);
        this.appInterface.getApplication().getSharedPreferences(VipComicConst.getPrefsName(), 0).edit().putBoolean("setting_red_dot2", false).apply();
      }
      return;
    case 2114584877: 
      // Records the leave type before the banner is shown.
      this.leaveType = 2L;
      showComicBanner();
      return;
    case 2114584891: 
      // The reader link carries the comic, section and current picture ids so the outside reader
      // opens at the same place.
      VipComicUtils.openSchemeUrl(this.appInterface, this, "boodo://nijigen.tencent.com/reader?id=" + this.readingState.comicId + "&sectionId=" + this.readingState.getCurrentSectionId() + "&pageId=" + this.readingState.currentPicId, "3015", "1", this.readingState.comicId);
      return;
    case 2114584807: 
      // Same guard as the barrage tip: taps are ignored with a toast while loading or on an ad
      // picture.
      if ((!this.readingState.isLoading) && (!this.readingState.currentPicHasAd))
      {
        handleTap((MotionEvent)null);
        return;
      }
      VipComicPluginManager.getInstance().showToast(getResources().getString(2114519241), 1, getPluginExtra());
      return;
    case 2114584889: 
      // After collecting, the menu is hidden and the recommend page's collect button is refreshed.
      addToCollection();
      this.menuLayout.setVisibility(8);
      onStartupComplete();
      VipComicPluginManager.getInstance().showToast(getResources().getString(2114519169), 2, buildPluginParams(25));
      return;
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setReaderContentView(2114125867);
    // Removes the window background so it is not drawn under the reader's own views.
    getWindow().setBackgroundDrawable(null);
    initViews();
    initAnimations();
  }
  
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
  }
  
  /**
   * A new section always starts at its first picture; index, seek bar and list position are reset
   * together.
   */
  protected void onPageReady()
  {
    this.readingState.setCurrentPicIndex(0);
    this.progressSeekBar.setProgress(this.readingState.currentPicIndex);
    this.scrollReaderHelper.scrollToSection(this.readingState.getCurrentSectionId(), 0);
    VipComicBarrageHelper.refreshBarrageDisplay(this);
  }
  
  protected void onResume()
  {
    super.onResume();
    applyNavigationInset(getWindow().getDecorView());
  }
  
  protected void onResumeReading()
  {
    this.topBar.setVisibility(8);
    this.rootLayout.setVisibility(8);
    this.actionButton.setVisibility(8);
  }
  
  /**
   * On the last section the recommend page is shown instead of clearing the loading flag; the
   * bottom bar is refreshed in both paths.
   */
  protected void onSectionSwitch(int paramInt)
  {
    if (isLastSectionReached())
    {
      if (this.scrollReaderHelper != null)
      {
        this.scrollReaderHelper.showRecommendPage(true, "land handleRecommendPage");
        bottomBar.updateFromState();
        return;
      }
      // Only logs when the helper is missing; the bottom bar is still refreshed below.
      if (QLog.isColorLevel()) {
        QLog.i("VipComicLandReadingActivity", 2, "land handleRecommendPage , vipComicScrollReaderHelper is null");
      }
    }
    else
    {
      this.readingState.isLoading = false;
    }
    bottomBar.updateFromState();
  }
  
  /**
   * Places the bars by margin: hidden bars are pushed out by their own size, shown bars sit at 0.
   */
  protected void onStartReading()
  {
    int i1 = 0;
    FrameLayout.LayoutParams localLayoutParams1 = (FrameLayout.LayoutParams)this.topBar.getLayoutParams();
    if (localLayoutParams1 != null)
    {
      // A top margin of minus the bar height puts the top bar just off screen.
      localLayoutParams1.topMargin = this.isToolbarHidden ? -this.topBarHeight : 0;
      this.topBar.setLayoutParams(localLayoutParams1);
    }
    FrameLayout.LayoutParams localLayoutParams2 = (FrameLayout.LayoutParams)this.rootLayout.getLayoutParams();
    if (localLayoutParams2 != null)
    {
      localLayoutParams2.rightMargin = this.isToolbarHidden ? -this.sideBarWidth : 0;
      this.rootLayout.setLayoutParams(localLayoutParams2);
    }
    localLayoutParams2 = (FrameLayout.LayoutParams)bottomBar.getLayoutParams();
    if (localLayoutParams2 != null)
    {
      localLayoutParams2.bottomMargin = this.isToolbarHidden ? -this.bottomBarHeight : i1;
      bottomBar.setLayoutParams(localLayoutParams2);
    }
  }
  
  /**
   * Updates the collect button on the recommend page, if one is on screen; only the last matching
   * child, scanning from the end, is changed.
   */
  public void onStartupComplete()
  {
    // Nothing to do without recommend data or a visible list.
    if ((this.readingState.recommendPageInfo == null) || (this.scrollListView == null) || (this.scrollListView.getVisibility() != 0)) {
      return;
    }
    int i1 = this.scrollListView.getChildCount() - 1;
    while (i1 >= 0)
    {
      View localView = this.scrollListView.getChildAt(i1);
      if ((localView.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder))
      {
        VipComicScrollReaderHelper$ScrollReaderHolder localHolder = (VipComicScrollReaderHelper$ScrollReaderHolder)localView.getTag();
        if ((localHolder.pageInfo != null) && (localHolder.pageInfo.mComicRecommendPageInfo != null) && (localHolder.recommendHolder != null))
        {
          // A collected comic gets a disabled button so it cannot be collected twice.
          if (isComicCollected())
          {
            ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setText(getResources().getString(2114519159));
            ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setEnabled(false);
            return;
          }
          ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setText(getResources().getString(2114519158));
          ((VipComicScrollReaderHelper$ScrollReaderRecommendHolder)localHolder.recommendHolder).collectButton.setEnabled(true);
          return;
        }
      }
      i1 -= 1;
    }
  }
  
  /**
   * Shows the bars; with animation they slide in, without it they are placed by margin and marked
   * hidden.
   */
  public void setBottomBarVisible(boolean paramBoolean)
  {
    clearGifHint();
    // Reads the collect state before reset clears the diverter.
    isComicCollectedFlag = this.readerDiverter.getCollectState();
    this.readerDiverter.reset();
    refreshPageModeState();
    refreshLoadingView();
    refreshProgressView();
    refreshDownloadStatus();
    this.topBar.setVisibility(0);
    this.rootLayout.setVisibility(0);
    this.actionButton.setVisibility(0);
    VipComicReportUtils.reportWithExtras(this.appInterface, "3015", "3", "300333", "", "fromId", "", "", "", this.readingState.comicId, "", new String[] { "", "1" });
    this.bottomBar.setBarrageBtnBgAlpha(0);
    if (paramBoolean)
    {
      this.topBar.startAnimation(topBarAnimation);
      this.rootLayout.startAnimation(sideBarAnimation);
      bottomBar.startAnimation(bottomBarAnimation);
      return;
    }
    // Without animation the bar background is made fully opaque at once.
    bottomBar.getBackground().mutate().setAlpha(255);
    onStartReading();
    this.isToolbarHidden = true;
  }
  
  public boolean isPortraitMode()
  {
    // Reports whether the top bar is on screen; true only when it exists and is visible.
    return (this.topBar != null) && (this.topBar.getVisibility() == 0);
  }
  
  @TargetApi(19)
  public void applyNavigationInset(View paramView)
  {
    // Immersive flags are only applied while the reader menu is closed, so the menu is not
    // covered.
    if (!this.menuShowing) {
      getWindow().getDecorView().setSystemUiVisibility(5894);
    }
  }
  
  @TargetApi(19)
  public void applyStatusBarInset(View paramView)
  {
    paramView.setSystemUiVisibility(5890);
  }
  
  /**
   * Starts all three bar animations together and turns off the list's drawing cache.
   */
  public void handleNextSection()
  {
    this.topBar.startAnimation(topBarAnimation);
    this.rootLayout.startAnimation(sideBarAnimation);
    bottomBar.startAnimation(bottomBarAnimation);
    this.scrollListView.setDrawingCacheEnabled(false);
  }
  
  /**
   * Opens the reader menu, creating it once, and reports the current section and read mode when a
   * section is known.
   */
  public void refreshFromNetwork()
  {
    handleNextSection();
    ComicSection localComicSection;
    if (this.readerMenu == null) {
      this.readerMenu = new VipComicReaderMenu(this, 1);
    }
    this.menuShowing = true;
    localComicSection = this.readingState.getCurrentSection();
    if (localComicSection != null) {
      VipComicReportUtils.report(this.appInterface, "3015", "2", "40091", this.readingState.comicId, new String[] { localComicSection.sectionId, getReportReadMode(this.readingState, this.readerModeType) });
    }
  }
}
