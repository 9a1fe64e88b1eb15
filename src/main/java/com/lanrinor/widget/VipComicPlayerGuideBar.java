/*
 * Shows a full-screen promotion bar for the playing comic, with content from a server task, and
 * limits how often it appears using per-account shared preferences. updateConfig stores the task,
 * resets the delay flag and posts message 1 after the task's offset time. When that message
 * arrives, or when full screen is entered after it, checkShowGuide applies the daily, per-comic,
 * count and interval rules, then shows the bar and records the showing. A shown bar hides itself
 * after 15 seconds through message 2, when full screen is left, or on either click.
 */
package com.lanrinor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.pb.ComicPb$PlayerDiversionTask;
import com.lanrinor.utils.VipComicUtils;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import java.util.Calendar;

import unnamed.GuideConfig;
import com.lanrinor.R;

public class VipComicPlayerGuideBar extends RelativeLayout implements Handler.Callback, View.OnClickListener {


    /**
     * Runs on the main looper, so both delayed messages can touch the views: what 1 marks the
     * configured offset as elapsed and what 2 hides the bar.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);


    private ImageView iconView;

    private TextView diversionTextView;

    private Button actionButton;
    private ImageView closeIcon;

    private AppInterface appInterface;
    private Activity activity;
    private String comicId = "";
    private String sectionId;
    private long seekPosition;
    private GuideConfig guideConfig;
    /**
     * One preferences file per logged-in account, holding the day key, the close flag, the show
     * count and time, the shown comic ids, and the limit and interval copied from the task.
     */
    private SharedPreferences prefs;


    /**
     * 全屏状态
     */
    private boolean fullScreen;

    /**
     * 是否已过配置的延迟时间
     */
    private boolean offsetElapsed;

    public VipComicPlayerGuideBar(Context context) {
        super(context);
        initView(context);
    }

    public VipComicPlayerGuideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipComicPlayerGuideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.lanrinor_player_guide_bar, this);

        iconView = (ImageView) layout.findViewById(R.id.lanrinor_player_guide_bar_icon);
        actionButton = (Button) layout.findViewById(R.id.lanrinor_player_guide_bar_action);
        diversionTextView = (TextView) layout.findViewById(R.id.lanrinor_player_guide_bar_text);
        closeIcon = (ImageView) layout.findViewById(R.id.lanrinor_player_guide_bar_icon_close);

        String app = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        // The account is appended to the file name, so each account keeps its own counts and close
        // flag.
        prefs = context.getSharedPreferences("comicPlayerGuideControlSp_" + app, Context.MODE_PRIVATE);

        closeIcon.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    public void setActivity(Activity activity, AppInterface appInterface) {
        this.activity = activity;
        this.appInterface = appInterface;
    }

    public void setComicId(String comicId) {
        this.comicId = comicId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    /**
     * 全屏模式改变，根据用户是否关闭过，今天是否看过这条和配置信息显示引导条
     */
    public void setFullScreenStates(boolean fullScreen) {
        // Leaving full screen only hides the bar; pending messages stay queued, so a later offset
        // message still runs the check.
        this.fullScreen = fullScreen;
        if (!fullScreen) {
            hideGuide();
        } else {
            checkShowGuide();
        }
    }

    private void checkShowGuide() {
        // Both flags are needed: fullScreen comes from setFullScreenStates and offsetElapsed from
        // message 1, so the bar can appear only after the delay and only in full screen, whichever
        // happens last.
        if (fullScreen && offsetElapsed) {

            if (guideConfig == null) {
                return;
            }


            //看看是否已经换了一天，换了就清空记录
            String todayKey = getTodayKey();
            // With no stored day, the empty default never matches, so the first check on a new
            // account behaves like a new day.
            String spDayKey = prefs.getString("lastShowDayKey", "");
            if (!todayKey.equals(spDayKey)) {
                // On a new day every key is removed, including the close flag, the shown ids, and
                // totalCountKey and intervalTimeKey from updateConfig. The bar is then shown at
                // once, without the close, id, count and interval checks.
                prefs.edit().clear().apply();

                updateGuideUI();
                recordShown();
                return;
            }

            // A close tapped earlier the same day suppresses the bar until the day key changes.
            boolean userCloseKey = prefs.getBoolean("userCloseKey", false);
            if (userCloseKey) {
                return;
            }

            // Each comic is shown at most once per day.
            if (isAlreadyShown(comicId)) {
                return;
            }

            int alreadyShowTimeKey = prefs.getInt("alreadyShowTimeKey", 0);
            int totalCountKey = prefs.getInt("totalCountKey", 0);
            // With a limit of 3, showings 0, 1 and 2 pass and the fourth check returns. A missing
            // limit reads 0, which blocks every showing.
            if (alreadyShowTimeKey >= totalCountKey) {
                return;
            }

            long lastShowTimeKey = prefs.getLong("lastShowTimeKey", 0);
            int intervalTimeKey = prefs.getInt("intervalTimeKey", 0);

            // The interval is stored in seconds. With 600, at least 600000 ms must pass since the
            // last showing.
            if (System.currentTimeMillis() - lastShowTimeKey >= intervalTimeKey * 1000) {
                updateGuideUI();
                recordShown();
            }
        }
    }

    private void updateGuideUI() {
        QLog.d("VipComicPlayerGuideBar", QLog.USR, "updateGuideUI comicId = " + comicId);
        // Fills the three views from guideConfig, so it needs updateConfig to have run.
        // checkShowGuide returns early when guideConfig is null.
        iconView.setBackgroundDrawable(URLDrawable.getDrawable(guideConfig.iconUrl));
        diversionTextView.setText(guideConfig.diversionText);
        actionButton.setText(guideConfig.buttonText);
        // Also queues message 2 for 15000 ms, which hides the bar again unless a click hides it
        // first.
        this.setVisibility(VISIBLE);

        // 15秒后消失
        handler.sendEmptyMessageDelayed(2, 15000);

        // 打点
        VipComicReportUtils.report(appInterface, "3003", "3", "300333", "", "fromId", "", "", "", comicId, "1",
                new String[]{"", "7"});
    }


    /**
     * Stores the time and day of this showing, adds one to the count and appends the comic id to
     * the list. All of these are written in a single apply.
     */
    private void recordShown() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("lastShowTimeKey", System.currentTimeMillis());

        editor.putString("lastShowDayKey", getTodayKey());

        // Reads the old count from prefs, not from the editor. After a new-day clear applied
        // through apply, the in-memory value is already 0, so the count becomes 1.
        int alreadyShowTimeKey = prefs.getInt("alreadyShowTimeKey", 0);
        ++alreadyShowTimeKey;
        editor.putInt("alreadyShowTimeKey", alreadyShowTimeKey);

        String alreadyShowIdKey = prefs.getString("alreadyShowIdKey", "");
        if (TextUtils.isEmpty(alreadyShowIdKey)) {
            // Ids are kept as a comma-terminated list. For example, showing "a" and then "b"
            // stores "a,b,".
            editor.putString("alreadyShowIdKey", comicId + ",");
        } else {
            String[] alreadyShownIdArray = alreadyShowIdKey.split(",");
            boolean exist = false;
            if (alreadyShownIdArray.length > 0) {

                for (int i = 0; i < alreadyShownIdArray.length; i++) {
                    if (comicId.equals(alreadyShownIdArray[i])) {
                        exist = true;
                        break;
                    }
                }
            }
            if (!exist) {
                // An id already in the list is not appended again, so repeated showings of one
                // comic keep one entry.
                editor.putString("alreadyShowIdKey", alreadyShowIdKey + comicId + ",");
            }
        }
        editor.apply();
    }

    private boolean isAlreadyShown(String comicId) {
        // An empty id, which is the initial value of comicId, is never reported as shown.
        if (TextUtils.isEmpty(comicId)) {
            return false;
        }
        String alreadyShownIdKey = prefs.getString("alreadyShowIdKey", "");
        if (TextUtils.isEmpty(alreadyShownIdKey)) {
            return false;
        }
        // split drops the trailing empty piece, so "a,b," yields ["a","b"].
        String[] alreadyShownIdArray = alreadyShownIdKey.split(",");
        if (alreadyShownIdArray.length > 0) {

            for (int i = 0; i < alreadyShownIdArray.length; i++) {
                if (comicId.equals(alreadyShownIdArray[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    private void hideGuide() {
        this.setVisibility(GONE);
    }

    /**
     * Removes only the pending offset message. A queued auto-hide message is left in place.
     */
    public void cancelPendingUpdate() {
        handler.removeMessages(1);
    }

    /**
     * Sets comicId even when the task is null. In that case no config or delay is set up, so the
     * bar cannot be shown for this id.
     */
    public void updateConfig(String currentPlayId, ComicPb$PlayerDiversionTask ptask) {

        this.comicId = currentPlayId;

        if (ptask == null) {
            return;
        }
        if (guideConfig == null) {
            // Created once and then updated on each later call.
            guideConfig = new GuideConfig(this);
        }
        guideConfig.iconUrl = ptask.icon_url.get();
        guideConfig.diversionText = ptask.diversion_text.get();
        guideConfig.buttonText = ptask.button_text.get();
        guideConfig.gotoUrl = ptask.goto_url.get();
        guideConfig.offsetTime = ptask.offset_time.get();
        guideConfig.onedayLimitCount = ptask.oneday_limit_count.get();
        guideConfig.intervalTime = ptask.interval_time.get();

        // The limit and interval are also written to prefs because checkShowGuide reads them from
        // there, not from guideConfig.
        SharedPreferences.Editor editor = prefs.edit();
        //一天的最多显示次数
        editor.putInt("totalCountKey", ptask.oneday_limit_count.get());
        //显示的间隔时间, 单位 s
        editor.putInt("intervalTimeKey", ptask.interval_time.get());
        editor.apply();

        offsetElapsed = false;
        // The task's offset is in seconds. For example, 30 posts message 1 after 30000 ms.
        handler.sendEmptyMessageDelayed(1, ptask.offset_time.get() * 1000);

        if (QLog.isColorLevel()) {
            QLog.d("VipComicPlayerGuideBar", QLog.CLR, "updateConfig = " + guideConfig);
        }

    }

    /**
     * Calendar months start at 0, so the fifth day of the first month of year Y gives "Y_0_5". The
     * key changes at local midnight.
     */
    private String getTodayKey() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "_" + calendar.get(Calendar.MONTH) + "_" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lanrinor_player_guide_bar_action:

                // The URL needs the config and both ids, and the activity set through setActivity.
                // Without them the tap is only logged.
                if (guideConfig == null || comicId == null || sectionId == null || activity == null) {
                    QLog.e("VipComicPlayerGuideBar", QLog.USR, "onClick to app error");
                    return;
                }
                // 替换跳转链接中的视频、章节和进度占位符
                String url = guideConfig.gotoUrl.replace("VIDEOID", comicId).replace("SCETIONID", sectionId).replace("SEEK", String.valueOf(seekPosition));
                // The URL has VIDEOID, SCETIONID and SEEK replaced by the comic id, section id and
                // seek position.
                VipComicUtils.handleAppDrainage(appInterface, activity, url, "3003", "7", comicId);
                this.setVisibility(GONE);
                break;
            case R.id.lanrinor_player_guide_bar_icon_close:
                this.setVisibility(GONE);
                // The close flag lasts until the day key changes and the prefs are cleared.
                prefs.edit().putBoolean("userCloseKey", true).apply();
                QLog.d("VipComicPlayerGuideBar", QLog.USR, "onClick user close");
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                offsetElapsed = true;
                checkShowGuide();
                break;

            case 2:
                this.setVisibility(GONE);
                break;
        }
        // Returns true for every message, including unknown ones.
        return true;
    }
}
