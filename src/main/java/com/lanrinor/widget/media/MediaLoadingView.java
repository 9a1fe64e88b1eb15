/*
 * Loading overlay with a spinner, a speed label and a status line inflated from its layout.
 * setBufferingType chooses between the full buffering display (type 1) and a bare opening message
 * (type 2). startLoading and stopLoading show or hide the overlay according to that type. For type
 * 1, startLoading also starts the drawable animation and a one-second Timer, and computeSpeed
 * reports bytes received since its previous call.
 */
package com.lanrinor.widget.media;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

import unnamed.MediaLoadingHandler;
import unnamed.LoadingTimerTask;
import com.lanrinor.R;

/**
 * 视频加载view
 */
public class MediaLoadingView extends LinearLayout{
    public TextView speedText;
    private Timer timer;
    private long lastRxBytes;
    private LinearLayout loadingLayout;
    private Animatable animation;
    private final Context context;
    private TextView statusText;
    /**
     * Starts at the full buffering display. With any value other than 1 or 2, startLoading only
     * makes the view visible.
     */
    private int bufferingType = 1;
    public Handler handler = new MediaLoadingHandler(this);

    public MediaLoadingView(Context context) {
        this(context,null);
    }

    public MediaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        View root = LayoutInflater.from(context).inflate(R.layout.media_loading_layout, this);
        ImageView imageView = (ImageView) root.findViewById(R.id.loading_view);
        // The drawable is cast directly, so it must be Animatable or absent; start and stop are
        // skipped when it is null.
        animation = (Animatable) imageView.getDrawable();
        speedText = (TextView) root.findViewById(R.id.speed);
        speedText.setText(computeSpeed());//初始化网速值
        loadingLayout = (LinearLayout) root.findViewById(R.id.loading_container);
        statusText = (TextView) root.findViewById(R.id.status_txt);
    }

    /**
     * 计算加载速度
     */
    public String computeSpeed() {
        // The result is bytes received since the last call or recordTraffic, and it reads as a
        // per-second rate only when calls come a second apart. A difference below zero or at least
        // 100 MiB shows 0Bytes/s. Above 1024 it is shown in whole KB, so 5000 gives 4KB/s, while
        // exactly 1024 gives 1024Bytes/s.
        long curRxBytes = TrafficStats.getTotalRxBytes();
        long value = curRxBytes - lastRxBytes;
        lastRxBytes = curRxBytes;
        if (value >= 0 && value < 1024 * 1024 * 100) {
            if (value > 1024) {
                value = value / 1024;
                return value + "KB/s";
            } else {
                return value + "Bytes/s";
            }
        } else {
            return "0Bytes/s";
        }
    }

    /**
     * 记录总流量
     */
    public void recordTraffic() {
        lastRxBytes = TrafficStats.getTotalRxBytes();
    }

    /**
     * 设置当前缓冲类型
     * @param bufferingType  1：需要显示等待加载界面；2：显示“打开中”提示
     */
    public void setBufferingType(int bufferingType) {
        this.bufferingType = bufferingType;
        if (bufferingType == 1) {
            loadingLayout.setVisibility(View.VISIBLE);
            statusText.setText("正在缓冲，请稍候...");
        } else if (bufferingType == 2) {
            loadingLayout.setVisibility(View.GONE);
            statusText.setText("正在打开，请稍候...");
        }
    }

    public void startLoading() {
        this.setVisibility(View.VISIBLE);
        if (bufferingType == 1) {//显示loading界面及播放速度相关ui
            loadingLayout.setVisibility(View.VISIBLE);
            statusText.setText("正在缓冲，请稍候...");
            if(animation!=null){
                animation.start();
            }
            handler.sendEmptyMessage(2);
            // A cancelled Timer cannot take new tasks, so any running one is cancelled and a new
            // Timer is made. This keeps a single task firing every 1000 ms after a 1000 ms delay.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new LoadingTimerTask(this), 1000, 1000);
        } else if (bufferingType == 2) {
            loadingLayout.setVisibility(View.GONE);
            statusText.setText("正在打开，请稍候...");
        }
    }

    public void stopLoading(){
        this.setVisibility(View.GONE);
        // Only type 1 starts the animation and timer, so only type 1 stops them here.
        if(bufferingType ==1){
            if(animation!=null){
                animation.stop();
            }
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
