/*
 * Lists the downloaded sections of one comic, grouped into chapters of ten, so the user can open
 * finished sections, pause or resume all downloads, and select sections for deletion. onStart
 * registers the downloader observer and loads the reading progress, either from the comic manager
 * or through a background DownloadQueryTask. handleMessage, reached through the shared
 * WeakReferenceHandler, rebuilds the list once both the section map and the reading progress are
 * present. refreshSections then buckets the sections, marks read ones, binds the adapter and
 * updates the tip bar. Helper classes in the unnamed package reach the private state through the
 * static accessors, and the title's right button switches the adapter's edit mode with margin
 * slide animations.
 */
package com.lanrinor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.R;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.Chapter;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionReaded;
import com.lanrinor.entity.VipComicVideoInfo;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.widget.SectionDownloadInfoAdapter;
import com.lanrinor.widget.SectionDownloadInfoAdapter$ChildViewHolder;
import com.lanrinor.widget.SectionDownloadInfoAdapter$GroupViewHolder;
import com.lanrinor.widget.VipExpandableListView;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicJumpActivity;
import cooperation.comic.VipComicReportUtils;
import cooperation.comic.utils.QQComicPluginBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.DownloadQueryTask;
import unnamed.MarginAnimationUpdateListener;
import unnamed.ViewSlideAnimationListener;
import unnamed.SectionDownloadObserver;
import unnamed.QueryRPObserver;
import unnamed.DismissDialogListener;
import unnamed.ClearDownloadCancelListener;
import unnamed.MobileDataConfirmListener;
import unnamed.MobileDataCancelListener;
import unnamed.ResetItemsEndTask;
import unnamed.HideItemsEndTask;
import unnamed.ShowItemsEndTask;
import unnamed.DownloadTitleDoubleTapListener;

/**
 * 显示图书已下载的内容.
 *
 */
public class VipComicMyDownloadBySectionActivity extends VipComicBaseActivity
  implements Handler.Callback, View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener, AbsListView.RecyclerListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener
{
  View rootView;
  RelativeLayout tipBar = null;
  TextView tipText = null;
  public Button actionButton = null;
  FrameLayout bottomContainer = null;
  LinearLayout actionBar = null;
  Button leftButton = null;
  Button rightButton = null;
  public VipExpandableListView listView = null;
  Drawable loadingDrawable = null;
  ImageView emptyImage = null;
  LayoutInflater inflater = null;
  public SectionDownloadInfoAdapter adapter = null;
  /**
   * Uses this activity as its callback, so every posted message ends up in handleMessage; helpers
   * get it through getHandler.
   */
  private WeakReferenceHandler handler = new WeakReferenceHandler(this);
  private GestureDetector gestureDetector;

  private View topShadowView;
  private TextView selectAllText;
  private Button selectAllButton;
  private View selectBar;
  /**
   * Selection state for edit mode: allSelected mirrors whether selectedCount equals the adapter's
   * total, lastGroupSelected records the last chapter toggle for the delete report, and
   * selectAllPressed records the last select-all choice.
   */
  private boolean allSelected;
  private boolean lastGroupSelected;
  private boolean selectAllPressed;
  private int selectedCount;
  private String comicId;
  private String comicName;
  private String unitName;
  private String actionText;
  /**
   * Launch source from the intent; 1 hides the bottom action bar outside edit mode and makes the
   * download-more button go back instead of opening the select screen.
   */
  private int source;
  private boolean showingEmpty;
  private RelativeLayout headerLayout;
  private QQCustomDialog dialog;
  /**
   * True only while the list is idle; it also blocks switching edit mode during a scroll.
   */
  private boolean imageLoadEnabled;
  /**
   * Type code from the intent: 8 uses the "章" unit, 100 to 300 inclusive use "集" and the media
   * player, and any other value uses "话".
   */
  private int comicType;

  public boolean actionEnabled;
  /**
   * Null means no section data is loaded (or loading failed); refreshSections does nothing until
   * it is set.
   */
  public volatile Map<String, ComicSection> sectionMap;
  public VipComicBusinessObserver businessObserver;
  public VipComicManager comicManager;
  public List<Chapter> chapters;
  public volatile ComicReadProgress readProgress;

  /**
   * Slide distances in pixels, set from the density in initData and used as margin start and end
   * values by the slide methods.
   */
  private float groupSlide;
  private float slideShift;
  private float childSlideGap;
  private float slideDistance;
  /**
   * Nominal row height, used by onScroll to estimate the scroll offset; a value of zero turns that
   * estimate off.
   */
  private int itemHeight;
  public int scrollOffset;
  public long lastScrollTime;
  VipComicDownloaderObserver downloaderObserver;

  /**
   * Defaults hold only until onCreate reads the intent; source 2 matches the default passed to
   * getIntExtra there.
   */
  public VipComicMyDownloadBySectionActivity()
  {
    this.actionEnabled = true;

    this.businessObserver = null;

    this.comicManager = null;

    this.chapters = new ArrayList<Chapter>();

    this.source = 2;
    this.imageLoadEnabled = true;
    this.unitName = "话";
    this.actionText = "漫画详情";
    this.groupSlide = 0.0F;
    this.slideShift = 0.0F;
    this.childSlideGap = 0.0F;
    this.lastScrollTime = System.currentTimeMillis();

    this.downloaderObserver = new SectionDownloadObserver(this);
  }

  // Accessors used by the helper classes in the unnamed package.
  public static QQCustomDialog getDialog(VipComicMyDownloadBySectionActivity activity)
  {
    return activity.dialog;
  }

  /**
   * Returns the dialog it stores so a caller can assign and use it in one expression.
   */
  public static QQCustomDialog setDialog(VipComicMyDownloadBySectionActivity activity, QQCustomDialog dialog)
  {
    activity.dialog = dialog;
    return dialog;
  }

  public static WeakReferenceHandler getHandler(VipComicMyDownloadBySectionActivity activity)
  {
    return activity.handler;
  }

  public static String getComicId(VipComicMyDownloadBySectionActivity activity)
  {
    return activity.comicId;
  }

  /**
   * Deletes the selected sections through the adapter and toasts the freed space; see
   * showReleasedSize.
   */
  public static void onSectionsReleased(VipComicMyDownloadBySectionActivity activity)
  {
    activity.showReleasedSize();
  }

  public static void refreshStatusBar(VipComicMyDownloadBySectionActivity activity, VipComicStatus status, boolean empty)
  {
    activity.updateStatusBar(status, empty);
  }

  public static void log(VipComicMyDownloadBySectionActivity activity, String message)
  {
    activity.logMessage(message);
  }

  public static void showToolbar(VipComicMyDownloadBySectionActivity activity, boolean showSelectBar)
  {
    activity.setToolbarVisible(showSelectBar);
  }

  public static boolean isShowingEmpty(VipComicMyDownloadBySectionActivity activity)
  {
    return activity.showingEmpty;
  }

  /**
   * Slides the items back to normal mode, the same path used when edit mode is left from the title
   * button.
   */
  public static void restoreItems(VipComicMyDownloadBySectionActivity activity)
  {
    activity.showItems();
  }

  public static boolean isSelectAllPressed(VipComicMyDownloadBySectionActivity activity)
  {
    return activity.selectAllPressed;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.vip_my_download_bysection);

    getWindow().setBackgroundDrawable(null);

    initViews(getIntent());

    Intent localIntent = getIntent();
    // Extra keys match the ones written by startDownloadManager.
    this.comicId = localIntent.getStringExtra("comicID");
    this.comicName = localIntent.getStringExtra("comicName");
    this.source = localIntent.getIntExtra("source", 2);
    this.comicType = localIntent.getIntExtra("type", 0);
    // The unit name set here feeds chapter titles, the tip text and the select-all label, and the
    // action text must match the right button label for handleBottomButton to recognise it.
    if (this.comicType == 8)
    {
      this.unitName = "章";
      this.actionText = getString(R.string.light_novel_info);
    }
    else if ((this.comicType >= 100) && (this.comicType <= 300))
    {
      this.unitName = "集";
      this.actionText = getString(R.string.animation_info);
    }
    else
    {
      this.unitName = "话";
      this.actionText = getString(R.string.comic_info);
    }

    // Runs after the extras are read because it sets the title from comicName and uses source to
    // choose the bottom bar.
    initViews();

    // Must run here, before onStart, because onStart calls comicManager, which initData assigns.
    initData();
  }

  protected void onStart()
  {
    super.onStart();
    // The spinner stays on until refreshSections or a failure message (what 2) turns it off.
    setLoadingVisible(true);
    this.pluginRuntime.addObserver(this.downloaderObserver, false);

    // Gives readProgress a non-null value at once, so refreshSections has something to check
    // against even before the real progress arrives.
    this.readProgress = new ComicReadProgress();

    // When the manager asks for a reconnect, the progress is loaded here on the calling thread;
    // otherwise the query runs on a background thread.
    if (this.comicManager.isReconnectNeeded(this.comicId))
    {
      this.readProgress = this.comicManager.loadComicReadProgress(this.pluginRuntime.getCurrentAccountUin(), this.comicId);
      if (this.readProgress == null)
        this.readProgress = new ComicReadProgress();
    }
    else
    {
      // The task receives this activity and can reach the handler through getHandler.
      ThreadManager.postImmediately(new DownloadQueryTask(this), null, false);
    }

    VipComicDownloader.getInstance().reloadComic(this.comicId);
  }

  protected void onStop()
  {
    super.onStop();
    this.pluginRuntime.removeObserver(this.downloaderObserver);
    this.pluginRuntime.removeObserver(this.businessObserver);
    // Closes any row left swiped open so the list is not in a half-dragged state when the user
    // returns.
    this.listView.closeOpenItem();
  }

  public void onDestroy()
  {
    // A dialog still showing when the activity is destroyed would leak its window, so it is
    // dismissed first.
    if ((this.dialog != null) && (this.dialog.isShowing())) {
      this.dialog.dismiss();
    }
    this.pluginRuntime.removeObserver(this.downloaderObserver);
    this.pluginRuntime.removeObserver(this.businessObserver);
    super.onDestroy();
  }

  private void initViews()
  {
    this.titleText.setTextColor(-16777216);
    setTitle(this.comicName);
    setLeftTextById(R.string.qq_backward);
    setRightButton(R.string.my_comic_management, this);
    // Kept hidden until refreshSections finds sections, so edit mode cannot start on an empty
    // list.
    this.rightText.setVisibility(View.INVISIBLE);
    this.loadingDrawable = getActivity().getResources().getDrawable(R.drawable.common_loading6);
    this.rootView = findViewById(R.id.comic_my_history_main_layout);
    this.topShadowView = findViewById(R.id.comic_top_shadow);
    this.emptyImage = ((ImageView)findViewById(R.id.comic_my_history_empty_image));

    this.tipBar = ((RelativeLayout)findViewById(R.id.comic_my_history_tips));
    this.tipText = ((TextView)findViewById(R.id.comic_my_history_tip_text));
    this.actionButton = ((Button)findViewById(R.id.comic_my_history_action));
    this.actionButton.setOnClickListener(this);

    this.listView = ((VipExpandableListView)findViewById(R.id.comic_my_history_list));
    // Enables the list's row dragging; closeOpenItem in onStop undoes an open row.
    this.listView.setDragEnable(true);
    this.listView.setOnScrollListener(this);

    this.bottomContainer = ((FrameLayout)findViewById(R.id.comic_my_history_bottom));
    this.bottomContainer.setBackgroundResource(2130847464);
    this.actionBar = ((LinearLayout)findViewById(R.id.comic_my_history_action_layout));
    this.leftButton = ((Button)findViewById(R.id.comic_my_history_left_button));
    this.rightButton = ((Button)findViewById(R.id.comic_my_history_right_button));
    this.rightButton.setText(this.actionText);
    this.leftButton.setOnClickListener(this);
    this.rightButton.setOnClickListener(this);

    this.selectBar = findViewById(R.id.comic_my_history_select_bar);
    this.selectAllText = ((TextView)this.selectBar.findViewById(R.id.comic_my_history_stl));
    this.selectAllButton = ((Button)this.selectBar.findViewById(R.id.comic_my_history_sdel));

    this.selectAllText.setOnClickListener(this);
    this.selectAllButton.setOnClickListener(this);

    // Starts outside edit mode; the bottom bar depends on source, which is already read at this
    // point.
    setToolbarVisible(false);

    this.inflater = getLayoutInflater();

    // Inflated with the list as parent but not attached, so it gets list layout params;
    // updateStatusBar later removes and re-adds it.
    this.headerLayout = ((RelativeLayout)getLayoutInflater().inflate(R.layout.vip_download_select_head, this.listView, false));
    this.listView.addHeaderView(this.headerLayout);

    this.listView.setOnGroupClickListener(this);
    this.listView.setOnChildClickListener(this);

    // When a content container exists, double taps on it go to the gesture detector; the title is
    // made non-clickable and non-focusable so it does not take those touches.
    if (this.contentContainer != null)
    {
      this.gestureDetector = new GestureDetector(getActivity(), new DownloadTitleDoubleTapListener(this, null));
      this.contentContainer.setClickable(true);
      this.contentContainer.setOnTouchListener(this);
      this.titleText.setClickable(false);
      this.titleText.setFocusableInTouchMode(false);
      this.titleText.setFocusable(false);
    }
  }

  private void initData()
  {
    // Converts dp to pixels; with density 2 the values are 50, 30, 30 and 100 px.
    this.groupSlide = (25.0F * this.density);
    this.slideShift = (15.0F * this.density);
    this.childSlideGap = (15.0F * this.density);
    this.slideDistance = (50.0F * this.density);

    this.itemHeight = getResources().getDimensionPixelSize(R.dimen.download_item_height);

    // Manager id 8 is cast to VipComicManager; onStart depends on this being set.
    this.comicManager = ((VipComicManager)this.pluginRuntime.getManager(8));

    // Created here but registered elsewhere; onStop and onDestroy remove it from the plugin
    // runtime.
    this.businessObserver = new QueryRPObserver(this, this.comicId);
  }

  /**
   * Shows or hides the title's spinner as its left compound drawable; the drawable must implement
   * Animatable or the casts fail.
   */
  private void setLoadingVisible(boolean loading)
  {
    if (loading)
    {
      this.titleText.setCompoundDrawablesWithIntrinsicBounds(this.loadingDrawable, null, null, null);
      this.titleText.setCompoundDrawablePadding((int)(10.0F * this.density));
      // Checks isRunning so a repeated call does not restart the animation.
      if (!((Animatable)this.loadingDrawable).isRunning()) {
        ((Animatable)this.loadingDrawable).start();
      }
    }
    else
    {
      if (((Animatable)this.loadingDrawable).isRunning()) {
        ((Animatable)this.loadingDrawable).stop();
      }
      this.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
  }

  /**
   * Shows the tip bar with a count of active sections, or, if none are active, of finished plus
   * paused ones. The header is removed when the list is empty or both counts are zero. When the
   * downloader gives no status, the counts come from the statuses in the grouped chapters, in the
   * downloader's codes: 100 waiting, 101 downloading, 102 paused, 104 finished.
   */
  private void updateStatusBar(VipComicStatus status, boolean empty)
  {
    if (empty)
    {
      this.tipBar.setVisibility(View.GONE);
      this.listView.removeHeaderView(this.headerLayout);
      return;
    }

    int downloadingSections = 0;
    int waitingSections = 0;
    int doneSections = 0;
    int pausedSections = 0;

    if (status != null)
    {
      downloadingSections = status.downloadingCount;
      waitingSections = status.waitingCount;
      doneSections = status.finishedCount;
      pausedSections = status.pausedCount;
    }
    else
    {
      // Fallback count from the grouped chapters; download statuses other than the four listed add
      // to no counter.
      for (Chapter chapter : this.chapters)
      {
        for (ComicSection section : chapter.sectionList)
          if (section.downloadHistory != null)
            if (section.downloadHistory.status == 100)
            {
              waitingSections++;
            }
            else if (section.downloadHistory.status == 101)
            {
              downloadingSections++;
            }
            else if (section.downloadHistory.status == 104)
            {
              doneSections++;
            }
            else if (section.downloadHistory.status == 102)
              pausedSections++;
      }
    }
    // Active downloads take precedence; otherwise the stopped ones are counted.
    int downloadingOrWaiting = downloadingSections + waitingSections;
    boolean isDownloading;
    if (downloadingOrWaiting != 0)
    {
      isDownloading = true;
    }
    else
    {
      // Example: 0 downloading and 0 waiting but 5 finished and 1 paused give 6 and a start-all
      // label; 2 downloading and 1 waiting give 3 and a pause-all label.
      downloadingOrWaiting = doneSections + pausedSections;
      isDownloading = false;
    }

    if (downloadingOrWaiting > 0)
    {
      String typeString;
      // Picks the unit-and-kind text with the same type ranges as onCreate.
      if (this.comicType == 8)
        typeString = "章轻小说";
      else if ((this.comicType >= 100) && (this.comicType <= 300)) {
        typeString = "集动画";
      } else {
        typeString = "话漫画";
      }
      if (isDownloading)
      {
        this.tipText.setText(String.format(getResources().getString(R.string.downloading_hint_info), new Object[] { Integer.valueOf(downloadingOrWaiting), typeString }));
        this.actionButton.setText(getString(R.string.all_pause));
      }
      else
      {
        this.tipText.setText(String.format(getResources().getString(R.string.pauseing_hint_info), new Object[] { Integer.valueOf(downloadingOrWaiting), typeString }));
        this.actionButton.setText(getString(R.string.all_begin));
      }

      this.tipBar.setVisibility(View.VISIBLE);
      // Re-adds the header only when the list has no header at all, which keeps it from being
      // added twice.
      if (this.listView.getHeaderViewsCount() == 0)
        this.listView.addHeaderView(this.headerLayout);
    }
    else
    {
      this.tipBar.setVisibility(View.GONE);
      this.listView.removeHeaderView(this.headerLayout);
    }
  }

  public boolean handleMessage(Message msg)
  {
    // Returning false below lets the Handler's own handleMessage run after this callback.
    switch (msg.what)
    {
    case 1:
      // Section data is ready: an empty map is created if none exists, so refreshSections shows
      // the empty state instead of returning early.
      if (this.sectionMap == null) {
        this.sectionMap = new HashMap<String, ComicSection>();
      }
      refreshSections();
      break;
    case 2:
      // Failure: the spinner stops, the empty view shows, and sectionMap is cleared so later
      // progress messages do not rebuild the list.
      setLoadingVisible(false);
      setEmptyState();
      this.sectionMap = null;
      if (QLog.isColorLevel())
        QLog.i("VipComicMyDownloadBySectionActivity", QLog.CLR, "comicsection_download_history_failure");
      break;
    case 3:
    case 4:
      // Progress messages: any obj that is not a ComicReadProgress is replaced by an empty one, so
      // readProgress is never left null here.
      if ((msg.obj != null) && ((msg.obj instanceof ComicReadProgress))) {
        this.readProgress = ((ComicReadProgress)msg.obj);
      }
      else
      {
        this.readProgress = new ComicReadProgress();
      }
      refreshSections();

      break;
    case 5:
      // Scroll to top: within the first 10 positions the list jumps to 0, otherwise it scrolls
      // smoothly, and the check repeats every 100 ms until the first visible position is 0.
      if (this.listView != null) {
        if (this.listView.getFirstVisiblePosition() > 0) {
          if (this.listView.getFirstVisiblePosition() <= 10)
            this.listView.setSelection(0);
          else {
            this.listView.smoothScrollToPosition(0);
          }
          this.handler.sendEmptyMessageDelayed(5, 100L);
        }
      }
      break;
    default:
      break;
    }

    return false;
  }

  /**
   * Rebuilds chapters from sectionMap and readProgress, and returns until both are non-null, so it
   * works whichever message arrives first.
   */
  private void refreshSections()
  {
    if (this.sectionMap == null)
      return;
    if (this.readProgress == null)
      return;
    logMessage("checkDownloadHistory,comicReadProgress.comicName = " + this.readProgress.comicName);
    setLoadingVisible(false);
    ComicReadProgress comicReadProgress = this.readProgress;

    if (this.sectionMap.size() > 0)
    {
    this.rightText.setVisibility(View.VISIBLE);
    int chapterCount = 0;

    // A TreeMap keeps chapters in ascending bucket order when copied into the chapter list.
    Map<Integer, Chapter> chapterMap = new TreeMap<Integer, Chapter>();
    Chapter chapter = null;

    Iterator iterator = this.sectionMap.values().iterator();
    while (iterator.hasNext())
    {
      ComicSection section = (ComicSection)iterator.next();
      // Sections without a download history are left out, so every section the adapter shows has a
      // non-null downloadHistory.
      if ((!section.isExistDownloadHistory) || (section.downloadHistory == null))
        continue;
      // Buckets sections ten per chapter by one-based index: sectionIndex 23 gives (22)/10 = 2 and
      // the chapter "21-30" plus the unit name; index 10 gives bucket 0, "1-10".
      int temp = (section.downloadHistory.sectionIndex - 1) / 10;
      chapter = chapterMap.get(temp);
      if (chapter != null) {
        chapter.sectionList.add(section);
      } else {
        chapter = new Chapter();
        chapter.chapterName = (temp * 10 + 1 + "-" + 10 * (temp + 1) + this.unitName);
        chapter.sectionList.add(section);
        chapterMap.put(temp, chapter);
      }
      // Read marks are applied only when the progress carries a comic id, a section id and a uin.
      if ((TextUtils.isEmpty(comicReadProgress.comicId)) || (TextUtils.isEmpty(comicReadProgress.sectionId)) || (TextUtils.isEmpty(comicReadProgress.uin)))
        continue;
      // A matching read record marks the section as read (lookMode 2) and is removed from the
      // progress's list, so each record is used at most once.
      if ((comicReadProgress.sectionReadedList != null) && (comicReadProgress.sectionReadedList.size() > 0))
        for (Iterator iterator2 = comicReadProgress.sectionReadedList.iterator(); iterator2.hasNext(); )
        {
          ComicSectionReaded comicSectionReaded = (ComicSectionReaded)iterator2.next();
          if (section.sectionId.equals(comicSectionReaded.sectionId))
          {
            section.lookMode = 2;
            section.comicSectionReaded = comicSectionReaded;
            iterator2.remove();
            break;
          }
        }
      // The current reading position overrides the read-list mark with lookMode 1 and a record
      // built from the progress fields.
      if (section.sectionId.equals(comicReadProgress.sectionId))
      {
        section.lookMode = 1;
        section.comicSectionReaded = new ComicSectionReaded(comicReadProgress.sectionId, comicReadProgress.picId, comicReadProgress.offsetY, comicReadProgress.readTs);
      }
    }

    // The same list instance is refilled each time; it is the one handed to the adapter.
    this.chapters.clear();
    this.chapters.addAll(chapterMap.values());

    for (Chapter temp : this.chapters)
    {
      // Orders sections inside each chapter by ComicSection's natural ordering.
      Collections.sort(temp.sectionList);
      temp.getIsSelected();
    }

    // The adapter is created once and afterwards only given the rebuilt chapters.
    if (this.adapter == null)
    {
      this.adapter = new SectionDownloadInfoAdapter(this.pluginRuntime, this, this.chapters, this.unitName);
      this.listView.setAdapter(this.adapter);
    }
    else
    {
      this.adapter.setChapters(this.chapters);
    }

    // The downloader's current status for this comic drives the tip bar; updateStatusBar falls
    // back to counting the chapters when it is null.
    VipComicStatus status = VipComicDownloader.getInstance().getComicStatus(this.comicId);
    updateStatusBar(status, false);

    chapterCount = this.chapters.size();
    // Expands every chapter; onGroupClick returns true, so the user cannot collapse them.
    for (int i = 0; i < chapterCount; i++)
      this.listView.expandGroup(i);
    }
    else
    {
      setEmptyState();
    }
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    // Both bottom buttons are told apart by their label, not their id; see handleBottomButton.
    case R.id.comic_my_history_left_button:
    case R.id.comic_my_history_right_button:
      handleBottomButton(v);
      return;
    case R.id.comic_titlebar_rightText:
      // Ignored before the adapter exists or while the list is scrolling.
      if (this.adapter == null) return;
      if (!this.imageLoadEnabled) {
        return;
      }

      // Operation 1 means entering edit mode and 2 leaving it; only the report uses the value.
      int operation = 1;
      if (this.adapter.isEditMode())
      {
        operation = 2;
        showItems();
      }
      else
      {
        operation = 1;
        hideItems();
      }
      VipComicReportUtils.report(this.pluginRuntime, "3005", "2", "40030", this.comicId, new String[] { String.valueOf(operation) });

      return;
    case R.id.comic_my_history_stl:
      // Toggles select-all; selectAll(true) returns the number of sections it selected, and that
      // becomes selectedCount.
      if (this.allSelected)
      {
        this.adapter.selectAll(false);
        this.selectedCount = 0;
        this.selectAllPressed = false;
      }
      else
      {
        this.selectedCount = this.adapter.selectAll(true);
        this.selectAllPressed = true;
      }
      updateSelectAll();
      return;
    case R.id.comic_my_history_sdel:
      // Asks for confirmation before deleting; the two helper listeners handle dismissal and the
      // actual clear.
      this.dialog = DialogUtil.createCustomDialog(this.mOutActivity, 230, getString(R.string.delete_tips_title), getString(R.string.delete_tips_content), getString(R.string.real_false), getString(R.string.real_true), new DismissDialogListener(this), new ClearDownloadCancelListener(this));

      if (!this.dialog.isShowing())
      {
        this.dialog.show();
        return;
      }

      break;
    default: break;
    // The action button's label decides its meaning; actionEnabled is set false after a pause or
    // start request and stays false until other code sets it true.
    case R.id.comic_my_history_action: logMessage("isAllBeginOrPauseCanClick = " + this.actionEnabled);
      if (!this.actionEnabled)
        return;
      Button button = (Button)v;
      // A label equal to pause-all pauses every download of this comic; any other label starts
      // downloads.
      if (button.getText().toString().trim().equals(getString(R.string.all_pause).toString().trim())) {
        VipComicDownloader.getInstance().pauseAll(this.comicId);
        this.actionEnabled = false;
        VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005558", "0X8005558", 0, 1, new String[] { this.comicId });
        VipComicReportUtils.report(this.pluginRuntime, "3005", "2", "40022", this.comicId, new String[] { "1" });
        return;
      }
      else
      {
        ArrayList ids = new ArrayList();
        ids.add(this.comicId);
        // With no network only a toast is shown and the button stays enabled.
        if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication()))
        {
          VipComicPluginManager.getInstance().showQQToast(getString(R.string.no_network_msg), 1, getTitleBarHeight());
          this.actionEnabled = true;
          return;
        }

        // On Wi-Fi downloads start at once; on another connection the user must confirm mobile
        // data use in a dialog.
        if (NetworkUtil.isWifiConnected(this.pluginRuntime.getApplication()))
        {
          VipComicDownloader.getInstance().startDownload(ids);
          this.actionEnabled = false;
          VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005558", "0X8005558", 0, 2, new String[] { this.comicId });
        }
        else
        {
          try
          {
            this.dialog = DialogUtil.createCustomDialog(getOutActivity(), 230, getString(R.string.not_wifi_title), getString(R.string.not_wifi_content), "不要", "要", new MobileDataConfirmListener(this, ids), new MobileDataCancelListener(this));

            if (!this.dialog.isShowing())
              this.dialog.show();
          }
          catch (Exception e) {
            VipComicDownloader.getInstance().startDownload(ids);
            this.actionEnabled = false;
            VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005558", "0X8005558", 0, 2, new String[] { this.comicId });
            e.printStackTrace();
          }
        }
      }
      // Reports "2" after a start on Wi-Fi, after the mobile data dialog is shown, or after the
      // fallback start; the pause and no-network paths return before this.
      VipComicReportUtils.report(this.pluginRuntime, "3005", "2", "40022", this.comicId, new String[] { "2" }); }
  }

  /**
   * Matches the button label against the download-more string and the type's action text; a label
   * matching neither does nothing.
   */
  private void handleBottomButton(View v)
  {
    Button button = (Button)v;

    String text = button.getText().toString().trim();

    if (text.equals(getString(R.string.download_more).trim()))
    {
      // With source 1 this screen goes back through the title's back control; otherwise it opens
      // the select screen with source 1, but only when a network is available.
      if (this.source == 1) {
        this.leftText.performClick();
        // The downloader observer is removed before leaving; onStart adds it again when the
        // activity returns.
        this.pluginRuntime.removeObserver(this.downloaderObserver);
        VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005553", "0X8005553", 0, 2, new String[0]);
      } else {
        if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication())) {
          VipComicPluginManager.getInstance().showQQToast(getString(R.string.no_network_msg), 1, getTitleBarHeight());
        } else {
          VipComicDownloadSelectActivity.openWithSource(this, this.comicId, 1, this.comicType);
          this.pluginRuntime.removeObserver(this.downloaderObserver);
          VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005553", "0X8005553", 0, 1, new String[0]);
        }
      }
    } else if (text.equals(this.actionText.trim()))
    {
      // Animation types open the media player on a built detail-video jump url; other types open
      // the comic detail page.
      if ((this.comicType >= 100) && (this.comicType <= 300))
      {
        Intent intent = new Intent(this, VipComicMediaPlayActivity.class);
        intent.putExtra("key_comic_id", this.comicId);
        intent.putExtra("key_is_fullscreen", false);
        String videoUrl = VipComicJumpActivity.buildJumpUrl("comicDetailVideo", null, null, "1", "354", null, "init_player=1&ADTAG=comic.plugin.fav&id=" + this.comicId);
        intent.putExtra("url", videoUrl);

        getActivity().startActivity(intent);
      }
      else
      {
        VipComicManager.openComicDetail(this, this.comicId, "3005", this.comicType, false, VipComicHelper.buildReportExtra("3005", "NULL", "NULL", "NULL"), false);
      }
    }
  }

  /**
   * Deletes the selected sections and toasts the bytes freed: 524288000 bytes show as "500.0M",
   * exactly 1073741824 as "1024.0M", and 2147483648 as "2.0G".
   */
  private void showReleasedSize()
  {
    long result = this.adapter.deleteSelected();
    String info;
    if (result <= 1073741824L)
      info = String.format("%1$.1fM", new Object[] { Float.valueOf((float)result / 1048576.0F) });
    else {
      info = String.format("%1$.1fG", new Object[] { Float.valueOf((float)result / 1.0737418E09F) });
    }
    VipComicPluginManager.getInstance().showQQToast("释放了" + info + "的空间~", 2, getTitleBarHeight());

    // Posted so the items reset after the current message has run.
    this.handler.post(new ResetItemsEndTask(this));
    // The last report value is 3 when the last chapter toggle selected a chapter and 0 otherwise.
    VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005558", "0X8005558", 0, this.lastGroupSelected ? 3 : 0, new String[] { this.comicId });
  }

  /**
   * Sets the empty flag before updating the status bar, which then hides the tip bar and removes
   * the header.
   */
  public void showEmpty()
  {
    setEmptyState();

    this.showingEmpty = true;
    updateStatusBar((VipComicStatus)null, this.showingEmpty);
  }

  /**
   * Edit mode shows the select bar in place of the action bar; outside it, source 1 hides the
   * whole bottom area.
   */
  private void setToolbarVisible(boolean showSelectBar)
  {
    if (showSelectBar)
    {
      this.actionBar.setVisibility(View.GONE);
      this.selectBar.setVisibility(View.VISIBLE);
      this.bottomContainer.setVisibility(View.VISIBLE);
    }
    else
    {
      if (this.selectBar != null) {
        this.selectBar.setVisibility(View.GONE);
      }

      if (this.source == 1)
      {
        this.actionBar.setVisibility(View.GONE);
        this.bottomContainer.setVisibility(View.GONE);
      }
      else
      {
        this.actionBar.setVisibility(View.VISIBLE);
        this.bottomContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Recomputes the select-all icon, label and delete button from selectedCount.
   */
  private void updateSelectAll()
  {
    if ((this.adapter == null) || (this.selectAllText == null))
      return;
    logMessage("selectedSectionNum = " + this.selectedCount);
    int sectionNum = this.adapter.countAllSections();

    // A count outside 0 to total, for example after sections were removed, is replaced by a fresh
    // count of selected sections.
    if ((this.selectedCount > sectionNum) || (this.selectedCount < 0)) {
      this.selectedCount = this.adapter.countSelected();
    }
    // Example: 12 sections with 12 selected set allSelected and the selected icon and label "全选
    // (已选12话)"; with 0 selected the label is plain and delete is disabled.
    if (sectionNum == this.selectedCount) {
      this.allSelected = true;
      this.selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip_comic_item_selected, 0, 0, 0);
    }
    else {
      this.allSelected = false;
      this.selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip_comic_item_normal, 0, 0, 0);
    }
    if (this.selectedCount > 0) {
      this.selectAllText.setText("全选 (已选" + this.selectedCount + this.unitName + ")");
      this.selectAllButton.setEnabled(true);
    }
    else {
      this.selectAllText.setText("全选");
      this.selectAllButton.setEnabled(false);
    }
  }

  /**
   * Enters edit mode: the title buttons are disabled, the selection is cleared, and every visible
   * row slides its select icon in.
   */
  private void hideItems()
  {
    int itemNum = this.listView.getChildCount();
    if (itemNum > 0)
    {
      this.rightText.setClickable(false);
      this.leftText.setClickable(false);

      this.adapter.selectAll(false);
      this.selectedCount = 0;
      updateSelectAll();
    }

    // Only the rows on screen are animated; rows bound later take their state from the adapter.
    for (int i = 0; i < itemNum; i++)
    {
      View item = this.listView.getChildAt(i);
      if (item.getTag() != null)
      {
        if ((item.getTag() instanceof SectionDownloadInfoAdapter$GroupViewHolder))
          slideGroupIn((SectionDownloadInfoAdapter$GroupViewHolder)item.getTag());
        else {
          slideChildIn((SectionDownloadInfoAdapter$ChildViewHolder)item.getTag());
        }
        // The end task is scheduled from the last visible child, and only if that child carries a
        // tag, after 200 ms, the same length as each slide.
        if (i == itemNum - 1) {
          this.listView.postDelayed(new HideItemsEndTask(this), 200L);
        }
      }
    }
  }

  /**
   * Leaves edit mode with the opposite slides; the selection is not cleared here.
   */
  private void showItems()
  {
    int itemNum = this.listView.getChildCount();
    if (itemNum > 0)
    {
      this.rightText.setClickable(false);
      this.leftText.setClickable(false);
    }

    for (int i = 0; i < itemNum; i++)
    {
      View item = this.listView.getChildAt(i);
      if (item.getTag() != null)
      {
        if ((item.getTag() instanceof SectionDownloadInfoAdapter$GroupViewHolder))
          slideGroupOut((SectionDownloadInfoAdapter$GroupViewHolder)item.getTag());
        else {
          slideChildOut((SectionDownloadInfoAdapter$ChildViewHolder)item.getTag());
        }
        if (i == itemNum - 1)
          this.listView.postDelayed(new ShowItemsEndTask(this), 200L);
      }
    }
  }

  private void slideGroupIn(SectionDownloadInfoAdapter$GroupViewHolder holder)
  {
    // With density 2 the icon's margin goes from -50 to 30 px, with alpha values 0 and 1 passed
    // on.
    animateView(holder.selectIcon, -this.groupSlide, this.slideShift, 0.0F, 1.0F);
  }

  private void slideGroupOut(SectionDownloadInfoAdapter$GroupViewHolder holder)
  {
    animateView(holder.selectIcon, this.slideShift, -this.groupSlide, 1.0F, 0.0F);
  }

  private void slideChildIn(SectionDownloadInfoAdapter$ChildViewHolder holder)
  {
    // The child icon starts a further childSlideGap to the left (-80 to 30 px at density 2), while
    // the normal layout moves from 0 to -100 px with alpha values 1 and 0.
    animateView(holder.selectIcon, -(this.groupSlide + this.childSlideGap), this.slideShift, 0.0F, 1.0F);

    animateView(holder.normalLayout, 0.0F, -this.slideDistance, 1.0F, 0.0F);
  }

  private void slideChildOut(SectionDownloadInfoAdapter$ChildViewHolder holder)
  {
    animateView(holder.selectIcon, this.slideShift, -(this.groupSlide + this.childSlideGap), 1.0F, 0.0F);

    animateView(holder.normalLayout, -this.slideDistance, 0.0F, 0.0F, 1.0F);
  }

  /**
   * Animates a view's margin from fromX to toX over 200 ms; the view's layout params must be
   * MarginLayoutParams.
   */
  private void animateView(View view, float fromX, float toX, float fromAlpha, float toAlpha)
  {
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();

    // The update listener receives the view, its params and both alphas for each animated value.
    ValueAnimation animation = new ValueAnimation(Float.valueOf(fromX), Float.valueOf(toX), new MarginAnimationUpdateListener(this, view, params, fromAlpha, toAlpha), true, true);

    animation.setDuration(200L);
    // The animation does not keep its final frame; the end listener gets the same params, alphas
    // and start value.
    animation.setFillAfter(false);
    animation.setAnimationListener(new ViewSlideAnimationListener(this, fromAlpha, toAlpha, view, params, fromX));

    view.startAnimation(animation);
  }

  /**
   * Scroll state 0 is the idle state: loading is turned back on, and visible thumbnails with no
   * image or only a ColorDrawable restart their download.
   */
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (scrollState == 0)
    {
      this.imageLoadEnabled = true;
      int itemNum = this.listView.getChildCount();
      for (int i = 0; i < itemNum; i++) {
        Object obj = this.listView.getChildAt(i).getTag();
        if ((obj == null) || (!(obj instanceof SectionDownloadInfoAdapter$ChildViewHolder)))
          continue;
        Drawable d = ((SectionDownloadInfoAdapter$ChildViewHolder)obj).thumbnail.getDrawable();
        if ((d == null) || (!(d instanceof URLDrawable)))
          continue;
        URLDrawable temp = (URLDrawable)d;
        if ((temp.getCurrDrawable() != null) && (!(temp.getCurrDrawable() instanceof ColorDrawable)))
          continue;
        temp.startDownload();
      }

    }
    else
    {
      this.imageLoadEnabled = false;
    }
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Skips the calculation with no visible rows or an unknown row height.
    if ((visibleItemCount <= 0) || (totalItemCount <= 0) || (visibleItemCount <= 0) || (this.itemHeight == 0))
      return;
    if (firstVisibleItem == 0) {
      this.topShadowView.setVisibility(View.GONE);
    }
    else {
      this.topShadowView.setVisibility(View.VISIBLE);
    }
    long currentMillis = System.currentTimeMillis();

    // Estimated offset: with itemHeight 200, first visible item 3 and a first child top of -50,
    // currentScrollY is 650.
    int currentScrollY = firstVisibleItem * this.itemHeight - view.getChildAt(0).getTop();

    long span = currentMillis - this.lastScrollTime;
    int delta = currentScrollY - this.scrollOffset;

    this.lastScrollTime = currentMillis;
    this.scrollOffset = currentScrollY;

    // Speed in pixels per second: a 40 px change over 100 ms gives 400, which at density 2 is
    // above the 200 threshold, so thumbnails stop loading automatically.
    float speed = (float)Math.abs(delta) / span * 1000.0F;

    // Thumbnails load automatically only while the list scrolls slowly.
    if (speed >= 100.0F * this.density)
      this.adapter.autoDownload = false;
    else
      this.adapter.autoDownload = true;
  }

  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
  {
    // In edit mode a tap flips the section's selection and changes the count by one; outside it
    // only finished sections (status 104) open.
    ComicSection section = (ComicSection)this.adapter.getChild(groupPosition, childPosition);
    if (this.adapter.isEditMode()) {
      if (section.isSelected) {
        section.isSelected = false;
        this.selectedCount -= 1;
      } else {
        section.isSelected = true;
        this.selectedCount += 1;
      }
      this.adapter.notifyDataSetChanged();

      updateSelectAll();
    } else {
      if (section.downloadHistory.status == 104)
      {
        int pageIndex;
        if ((this.comicType >= 100) && (this.comicType <= 300))
        {
          // Animation sections play the local playList.m3u8 in the section's video directory,
          // resuming from the read record's offsetY, or from 0 without a record.
          int offsetY = 0;

          if (section.comicSectionReaded != null) {
            offsetY = section.comicSectionReaded.offsetY;
          }
          VipComicVideoInfo videoInfo = new VipComicVideoInfo();
          videoInfo.comicId = section.comicId;
          videoInfo.sectionId = section.sectionId;
          section.cloudUrl = ("file:/" + VipComicFileUtil.getVideoDir(this.pluginRuntime.getCurrentAccountUin(), videoInfo) + "playList.m3u8");

          VipComicMediaPlayActivity.launch(this, section.comicId, section.sectionId, section.cloudUrl, offsetY, false, this.comicType, true, true, 1);
        }
        else
        {
          // Opens the reader at the read record's index; with no record or a negative one it uses
          // sectionIndex - 1, so section 5 opens at 4.
          pageIndex = -1;

          if (section.comicSectionReaded != null)
          {
            pageIndex = section.comicSectionReaded.mSectionIndex;
          }

          if (pageIndex < 0)
          {
            pageIndex = section.sectionIndex - 1;
          }

          VipComicHelper.flagStore.setFlag("is_new", 22, "193ab001");
          VipComicBaseReadingActivity.startReadingActivity(this, section.comicId, section.sectionId, pageIndex, "", 0, false, true);
        }
      }
    }

    // Returns false, so the list's default child click handling is not suppressed.
    return false;
  }

  /**
   * In edit mode a chapter tap selects or clears all its sections, changing the count only for
   * sections whose state changes.
   */
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
  {
    if (this.adapter.isEditMode())
    {
      Chapter chapter = (Chapter)this.adapter.getGroup(groupPosition);
      if (chapter.getIsSelected()) {
        chapter.isSelected = false;
        this.lastGroupSelected = false;
      } else {
        chapter.isSelected = true;
        this.lastGroupSelected = true;
      }
      Iterator iterator = chapter.sectionList.iterator();
      while (iterator.hasNext())
      {
        ComicSection section = (ComicSection)iterator.next();
        if (chapter.isSelected)
        {
          if (!section.isSelected)
          {
            section.isSelected = true;
            this.selectedCount += 1;
          }

        }
        else if (section.isSelected)
        {
          section.isSelected = false;
          this.selectedCount -= 1;
        }

      }

      this.adapter.notifyDataSetChanged();

      updateSelectAll();
    }

    // Returns true, which consumes the click so the list never expands or collapses a chapter on a
    // tap.
    return true;
  }

  /**
   * The empty image is shown as the list's empty view, while the edit toggle and tip bar are
   * hidden.
   */
  public void setEmptyState() {
    this.rootView.setBackgroundColor(-1);
    this.listView.setEmptyView(this.emptyImage);
    this.rightText.setVisibility(View.INVISIBLE);
    this.tipBar.setVisibility(View.GONE);
  }

  private void logMessage(String message)
  {
    if (QLog.isColorLevel())
      QLog.i("VipComicMyDownloadBySectionActivity", QLog.CLR, message);
  }

  /**
   * Launches this screen through the plugin bridge; an empty comicId or comicName only logs and
   * returns.
   */
  public static void startDownloadManager(Activity activity, String comicId, String comicName, int source, int type)
  {
    if ((TextUtils.isEmpty(comicId)) || (TextUtils.isEmpty(comicName))) {
      if (QLog.isColorLevel())
        QLog.i("VipComicMyDownloadBySectionActivity", QLog.CLR, "openDownloadManagerActivity fail: comicId is null");
      return;
    }
    Intent i = new Intent(activity, VipComicMyDownloadBySectionActivity.class);

    i.putExtra("comicID", comicId);
    i.putExtra("comicName", comicName);
    i.putExtra("source", source);
    i.putExtra("type", type);

    // Asks the plugin to connect to its remote side at launch.
    i.putExtra("params_remote_connect_at_launch", true);
    QQComicPluginBridge.launchPluginActivity(activity, i, VipComicMyDownloadBySectionActivity.class.getName(), null);
  }

  /**
   * Cancels the thumbnail download of a recycled child row; a non-null thumbnail drawable is cast
   * to URLDrawable without a check.
   */
  public void onMovedToScrapHeap(View view)
  {
    if (view == null) return;
    Object tag = view.getTag();

    if ((tag == null) || (!(tag instanceof SectionDownloadInfoAdapter$ChildViewHolder))) return;
    Drawable d = ((SectionDownloadInfoAdapter$ChildViewHolder)tag).thumbnail.getDrawable();
    if (d != null)
    {
      URLDrawable temp = (URLDrawable)d;
      temp.cancelDownload(true);
    }
  }

  /**
   * Touches on the content container go to the double-tap detector, whose result decides whether
   * the touch is consumed; other views return false.
   */
  public boolean onTouch(View view, MotionEvent e)
  {
    if (view == this.contentContainer)
    {
      if (this.gestureDetector != null)
        return this.gestureDetector.onTouchEvent(e);
    }
    return false;
  }
}
