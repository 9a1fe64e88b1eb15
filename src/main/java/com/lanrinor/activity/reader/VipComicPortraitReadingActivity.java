package com.lanrinor.activity.reader;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrinor.R;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.barrage.VipComicBarrageContainer;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.reader.LanriNorStoryboardView;
import com.lanrinor.widget.reader.VipComicAIOMsgBar;
import com.lanrinor.widget.reader.VipComicImageLoader;
import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.lanrinor.widget.reader.VipComicReaderMenu;
import com.lanrinor.widget.reader.VipComicReaderViewPager;
import com.lanrinor.widget.reader.VipComicRepayView;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper;
import com.lanrinor.widget.reader.VipComicScrollReaderListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PagerPicLoadListener;

/**
 * The portrait reader. mReadMode 1 shows one picture per page in the view pager, mReadMode 0
 * shows the section as a vertical scroll list. The pager has a near-unbounded count: pages are
 * resolved relative to the current picture, and currentIndex is the pager position of it.
 */
public class VipComicPortraitReadingActivity extends VipComicBaseReadingActivity implements View.OnClickListener {
    /**
     * 1073741823 is Integer.MAX_VALUE / 2, so the pager can move about a billion positions either
     * way before reaching 0 or the top of its count.
     */
    public int currentIndex = 1073741823;
    /**
     * The last position selectPage settled on; onSectionDataReady puts the pager back there.
     */
    public int currentPage = 1073741823;
    /**
     * Ring of the page views the pager holds: the current page and its two neighbours.
     */
    public List<View> pageViews = new ArrayList(3);
    public boolean scrolling;
    public boolean pageLoading;
    public boolean pageMode;
    public VipComicBaseReadingActivity$OnComicTouchListener comicTouchListener;
    private VipComicPortraitReadingActivity$ViewPagerAdapter pagerAdapter;
    private VipComicPortraitReadingActivity$MyOnPageChangeListener pageChangeListener;
    private LanriNorStoryboardView storyboardView;
    private PagerPicLoadListener picLoadListener = new PagerPicLoadListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 scrolls, 1 pages, 2 pages right to left; the menu stores the choice it relaunches with.
        this.mReadMode = getSharedPreferences(VipComicConst.getAccountFileName(), 4).getInt("comic_watch_mode", 0);
        this.mReadingState.readMode = this.mReadMode;
        this.comicTouchListener = this.mTouchListener;
        // Three null slots let the list be written by position before any page is built;
        // refreshPage skips the nulls.
        for (int i = 0; i < 3; i++) {
            this.pageViews.add(null);
        }
        setReaderContentView(R.layout.vip_comic_portrait_reading_activity);
        // The reader's own views cover the window, so the window background would only be drawn
        // underneath them.
        getWindow().setBackgroundDrawable(null);
        initViews();
        // onSectionDataReady hides this; it returns early without data, so the loading view stays
        // up until data arrives.
        showLoadingView();
    }

    private void initViews() {
        this.mTopView = findViewById(R.id.title_layout);
        this.mTitleTextView = (TextView) findViewById(R.id.comic_name);
        this.mPageCountText = (TextView) findViewById(R.id.current_image);
        this.mDownloadedText = (TextView) findViewById(R.id.comic_download_status);
        this.mPageSeekBar = (SeekBar) findViewById(R.id.reading_progress_bar);
        this.mOrientationText = (TextView) findViewById(R.id.brightness_mode_text);
        this.mSwitchImage = (ImageView) findViewById(R.id.brightness_mode_img);
        this.mMenuButton = (ImageView) findViewById(R.id.share);
        this.mMenuButton.setOnClickListener(this.mClickListener);
        this.mBarrageContainer = (VipComicBarrageContainer) findViewById(R.id.comic_complain_container);
        this.mBarrageContainer.setReadingActivity(this);
        this.mBottomBar = (VipComicReaderBottomBar) findViewById(R.id.bottom_bar);
        this.mBottomBar.setReadingActivity(this);
        this.mRepayView = (VipComicRepayView) findViewById(R.id.repay_view);
        this.mMsgBar = (VipComicAIOMsgBar) findViewById(R.id.aio_msg_bar);
        this.storyboardView = (LanriNorStoryboardView) findViewById(R.id.comic_storyboard_cover);
        this.mViewPager = (VipComicReaderViewPager) findViewById(R.id.view_reader_pager);
        this.mViewPager.setAttachedActivity(this);
        this.mScrollListView = (VipComicScrollReaderListView) findViewById(R.id.scroll_reader_page);
        this.mScrollListView.setOnComicPageChangeListener(this.mPageChangedListener);
        this.mScrollListView.setOnComicTouchListener(this.comicTouchListener);
        this.mScrollHelper = new VipComicScrollReaderHelper(this.mScrollListView, this);
        // Both readers stay hidden until onSectionDataReady shows the one for the read mode.
        this.mViewPager.setVisibility(View.GONE);
        this.mScrollListView.setVisibility(View.GONE);
        findViewById(R.id.reader_settings).setOnClickListener(this);
        findViewById(R.id.switch_brightness_mode).setOnClickListener(this);
        refreshOrientationMode();
    }

    /**
     * The settings word opens the reading menu (portrait layout); the brightness control switches
     * between day and night as in landscape.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reader_settings) {
            if (this.mReaderMenu == null) {
                // Built on the first tap and kept, so later taps show the same menu.
                this.mReaderMenu = new VipComicReaderMenu(this, 0);
            }
            this.mReaderMenu.show();
        } else if (view.getId() == R.id.switch_brightness_mode) {
            // Any mode other than 0 goes to 0, so the control flips between 0 and 1.
            setOrientationMode(this.mOrientationMode != 0 ? 0 : 1);
        }
    }

    @Override
    protected void onInitialDataLoaded() {
        onSectionDataReady();
    }

    /**
     * Shows the current section in the mode being read: the pager at the current picture, or the
     * scroll list at it.
     */
    @Override
    protected void onSectionDataReady() {
        ComicSection section = this.mReadingState.getCurrentSection();
        // Leaves the loading view showing; a later call with data shows the section.
        if (section == null || this.mReadingState.currentPicInfoList == null) {
            return;
        }
        // The barrage pagers tell a scrolled-away picture by this mode before the first page turn.
        this.mBarrageContainer.mode = this.mReadMode;
        if (this.mReadMode != 0) {
            this.mScrollListView.setVisibility(View.GONE);
            this.mViewPager.setVisibility(View.VISIBLE);
            this.storyboardView.setVisibility(View.VISIBLE);
            // The adapter and listener are made on the first paged showing only; later switches
            // back to paging reuse them.
            if (this.pagerAdapter == null) {
                this.pagerAdapter = new VipComicPortraitReadingActivity$ViewPagerAdapter(this);
                this.pageChangeListener = new VipComicPortraitReadingActivity$MyOnPageChangeListener(this);
                this.mViewPager.setAdapter(this.pagerAdapter);
                this.mViewPager.setOnPageChangeListener(this.pageChangeListener);
            }
            // The pager goes back to the last settled position without animating, and the adapter
            // then rebinds the pages around it to the current picture.
            this.currentIndex = this.currentPage;
            this.mViewPager.setCurrentItem(this.currentIndex, false);
            this.pagerAdapter.notifyDataSetChanged();
        } else {
            this.mViewPager.setVisibility(View.GONE);
            this.mScrollListView.setVisibility(View.VISIBLE);
            // Storyboard panels belong to pages; without the pager nothing sizes the cover's band.
            this.storyboardView.setVisibility(View.GONE);
            this.mScrollHelper.showSections(this.mReadingState.currentPicInfoList, section.sectionId, this.mReadingState.currentPicIndex);
        }
        updatePageProgress();
        hideLoadingView();
    }

    @Override
    public void showBottomView(View view) {
        // 0 shows the status and navigation bars again.
        view.setSystemUiVisibility(0);
    }

    @Override
    public void hideBottomView(View view) {
        // 5894 hides the navigation and status bars, immersive sticky.
        view.setSystemUiVisibility(5894);
    }

    @Override
    public void onSwitchPage() {
        updatePageProgress();
        VipComicBarrageHelper.showBarrage(this);
    }

    @Override
    public boolean isLandscapeMode() {
        // This activity is always portrait.
        return false;
    }

    /**
     * A tap in portrait toggles the title and bottom bars; with them gone the barrage runs.
     */
    @Override
    public void onPortraitPageTurn() {
        // Both bars always take the same visibility; the bottom bar's state decides it.
        int visibility = this.mBottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        this.mBottomBar.setVisibility(visibility);
        if (this.mTopView != null) {
            this.mTopView.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            showBottomView(getWindow().getDecorView());
        } else {
            hideBottomView(getWindow().getDecorView());
            // The barrage restarts only when the bars are hidden.
            VipComicBarrageHelper.showBarrage(this);
        }
    }

    @Override
    public void onLandPageTurn() {
    }

    @Override
    public void onReleaseResources() {
        // Drops the held pages and detaches the adapter so the pager releases its views.
        this.pageViews.clear();
        if (this.mViewPager != null) {
            this.mViewPager.setAdapter(null);
        }
    }

    /**
     * Mode 0 scrolls, modes 1 and 2 page; the menu switches in place and keeps the picture being read.
     * The choice is saved under comic_watch_mode, so the reader opens in it next time.
     */
    public void switchReadMode(int readMode) {
        this.mReadMode = readMode;
        // Saved before the switch, so the mode is kept even if the section data is not yet ready.
        getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit().putInt("comic_watch_mode", readMode).apply();
        this.mReadingState.readMode = readMode;
        onSectionDataReady();
    }

    public void setPageLoading(boolean loading) {
        this.pageLoading = loading;
    }

    /**
     * The pager settled on position: the picture moves one step towards it, across the section
     * border into a loaded neighbour section.
     */
    public void selectPage(int position) {
        // A swipe to the next position gives 1 and a swipe back gives -1, for example 1073741824 -
        // 1073741823 = 1.
        int direction = position - this.currentIndex;
        this.currentIndex = position;
        this.currentPage = position;
        // Lets the next refreshPages call rebuild the pages once for this change.
        this.scrolling = true;
        // Settling again on the same position moves nothing and reports no page switch.
        if (direction == 0 || this.mReadingState.currentPicInfoList == null) {
            return;
        }
        int index = this.mReadingState.currentPicIndex + direction;
        // Before the first picture the previous section is loaded (0), past the last one the next
        // section is loaded (1); only the in-section branch moves currentPicIndex here.
        if (index < 0) {
            loadAdjacentSectionFor(this, 0);
        } else if (index >= this.mReadingState.currentPicInfoList.size()) {
            loadAdjacentSectionFor(this, 1);
        } else {
            this.mReadingState.setCurrentPicIndex(index);
            this.mReadingState.currentPicId = this.mReadingState.currentPicInfoList.get(index).picId;
        }
        // Runs in all three branches, so progress and barrage update even while a neighbour
        // section loads.
        onSwitchPage();
    }

    public boolean isPortraitMode() {
        // True only while the title bar is shown; a missing title bar gives false.
        return (this.mTopView != null) && (this.mTopView.getVisibility() == View.VISIBLE);
    }

    /**
     * Page mode shows one storyboard panel of the picture at a time.
     */
    public boolean isPageMode() {
        return this.pageMode;
    }

    public void setOrientationLocked(boolean locked) {
        // Turns storyboard page mode on or off; saveOrientationPreference copies the flag to the
        // bottom bar.
        this.pageMode = locked;
    }

    public void saveOrientationPreference() {
        // Only the switch is updated; nothing is written to storage here.
        this.mBottomBar.setStoryboardSwitchChecked(this.pageMode);
    }

    /**
     * Whether the picture shown has storyboard panels.
     */
    public boolean isStoryboardSupported() {
        ComicSectionPicInfo picInfo = currentPicInfo();
        // An empty panel list counts as no storyboard.
        return picInfo != null && picInfo.scaledStoryboard != null && picInfo.scaledStoryboard.size() > 0;
    }

    /**
     * Highlights storyboard panel index of the picture shown.
     */
    public void setCurrentPageIndex(int index) {
        ComicSectionPicInfo picInfo = currentPicInfo();
        // An index outside the panel list is ignored.
        if (picInfo != null && picInfo.scaledStoryboard != null && index >= 0 && index < picInfo.scaledStoryboard.size()) {
            // The panel is copied into a new RectF, so the view never holds the stored rectangle.
            // -16777216 is 0xFF000000, opaque black.
            showStoryboardAt(new RectF(picInfo.scaledStoryboard.get(index)), -16777216);
        }
    }

    /**
     * A touch on the page counts as reading the section shown.
     */
    public void reportSectionReadStatus(boolean reading) {
        if (reading) {
            // Only true starts the read-time record; false does nothing.
            switchReadTimeRecord(this.mReadingState.comicId, this.mReadingState.getCurrentSectionId());
        }
    }

    private ComicSectionPicInfo currentPicInfo() {
        // Gives null while no list is loaded or the index lies outside it.
        if (this.mReadingState.currentPicInfoList == null || this.mReadingState.currentPicIndex < 0
                || this.mReadingState.currentPicIndex >= this.mReadingState.currentPicInfoList.size()) {
            return null;
        }
        return this.mReadingState.currentPicInfoList.get(this.mReadingState.currentPicIndex);
    }

    public int getNextIndex() {
        // Pager positions, not picture indexes.
        return this.mViewPager.getCurrentItem() + 1;
    }

    public int getPreviousIndex() {
        return this.mViewPager.getCurrentItem() - 1;
    }

    public boolean isAdPage() {
        return this.mReadingState.currentPicHasAd;
    }

    public void showStoryboardAt(RectF rect, int color) {
        if (this.storyboardView != null) {
            this.storyboardView.setStoryboard(rect, color, false);
        }
    }

    /**
     * Re-instantiates the pages around the current picture.
     */
    public void refreshPages() {
        // scrolling is set by selectPage and cleared here, so one page change rebuilds the pages
        // only once.
        if (this.pagerAdapter != null && this.scrolling) {
            this.scrolling = false;
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds the page that shows picInfo, if the pager holds it.
     */
    public void refreshPage(ComicSectionPicInfo picInfo) {
        // Every held page whose info equals picInfo is rebound. picInfo must not be null, since
        // its equals is called.
        for (View view : this.pageViews) {
            if (view != null && view.getTag() instanceof VipComicPortraitReadingActivity$PagerReaderHolder) {
                VipComicPortraitReadingActivity$PagerReaderHolder holder = (VipComicPortraitReadingActivity$PagerReaderHolder) view.getTag();
                if (picInfo.equals(holder.info)) {
                    bindPage(this, holder, picInfo);
                }
            }
        }
    }

    public void refreshCurrentPage() {
        if (this.mReadingState.currentPicInfoList != null && this.mReadingState.currentPicIndex >= 0
                && this.mReadingState.currentPicIndex < this.mReadingState.currentPicInfoList.size()) {
            refreshPage(this.mReadingState.currentPicInfoList.get(this.mReadingState.currentPicIndex));
        }
    }

    /**
     * Clears what a recycled page showed before it is bound again.
     */
    public static void access$200(VipComicPortraitReadingActivity activity, VipComicPortraitReadingActivity$PagerReaderHolder holder) {
        // The loading view stays up until bindPage finds the image ready.
        holder.info = null;
        holder.picUrl = null;
        holder.title = null;
        holder.imageView.setImageDrawable(null);
        holder.imageView.setTag(null);
        holder.loading.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the picture when its image is loaded; otherwise the loading page stays up and the
     * picture is fetched, its page refreshed when it arrives.
     */
    public static void bindPage(VipComicPortraitReadingActivity activity, VipComicPortraitReadingActivity$PagerReaderHolder holder, ComicSectionPicInfo picInfo) {
        // info is set before the image is bound, so refreshPage finds this page while its picture
        // is still being fetched.
        holder.info = picInfo;
        holder.picUrl = picInfo.picUrl;
        if (VipComicImageLoader.bindPicture(picInfo, holder.imageView, null, activity.mReadingState)) {
            holder.loading.setVisibility(View.GONE);
            // pageLoading follows the last page bound, not only the current one.
            activity.setPageLoading(false);
        } else {
            holder.loading.setVisibility(View.VISIBLE);
            holder.loading.fitToScreen(picInfo);
            activity.setPageLoading(true);
            activity.mPreloadManager.preloadPicsAtPagerChanged(activity, picInfo, activity.picLoadListener);
        }
    }
}
