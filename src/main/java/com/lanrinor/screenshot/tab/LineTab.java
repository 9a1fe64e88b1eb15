/*
 * Runs the pen mode. It builds a fixed list of five stroke swatches and a width seek bar, and
 * stores the chosen stroke and width in static fields that other code reads through the static
 * getters. Each show re-selects swatch 1 and sets the width progress to 10. applyLineStroke
 * creates a LayerCreateTask, deferring it when the doodle view is not ready. The three draw
 * methods paint mosaic layers first and line layers over them, resetting the shared mosaic key set
 * each pass.
 */
package com.lanrinor.screenshot.tab;

import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;
import com.lanrinor.screenshot.data.LineHorizonListAdapter;
import com.lanrinor.screenshot.layer.BaseLayer;
import com.lanrinor.screenshot.layer.LineLayer;
import com.lanrinor.screenshot.layer.MosaicLayer;
import com.tencent.biz.qqstory.takevideo.view.widget.colorbar.stroke.HorizontalStroke;
import com.tencent.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.LayerCreateTask;
import com.lanrinor.R;

/**
 * 画笔模块相关代码
 */
public class LineTab implements AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener, Tab {

    public VipComicScreenShotActivity activity;
    LinearLayout strokePanel;

    /**
     * 画笔
     */
    HorizontalListView strokeListView;
    /**
     * 画笔功能栏相关
     */
    LineHorizonListAdapter strokeAdapter;
    /**
     * 画笔宽度
     */
    SeekBar widthSeekBar;
    /**
     * The stroke is static and stays null until the first onItemClick, so getStrokeStyle and
     * getStrokeColor need onShow, or a swatch click, to have run first.
     */
    private static HorizontalStroke selectedStroke;
    /**
     * Set to progress + 5, so with a maximum of 40 it ranges from 5 to 45.
     */
    private static int lineWidth;

    @Override
    public void init(VipComicScreenShotActivity activity) {
        this.activity = activity;
        strokePanel = (LinearLayout) this.activity
                .findViewById(R.id.stroke_panel);
        strokeListView = (HorizontalListView) this.activity.findViewById(R.id.stroke_list_view);
        widthSeekBar = (SeekBar) this.activity.findViewById(R.id.stroke_width_seekbar);
        // The swatch adapter is built once here and is only re-bound on each show.
        setupStrokes();
    }

    @Override
    public void onShow() {
        activity.lineButton.setSelected(true);
        setupStrokeList();
        strokePanel.setVisibility(View.VISIBLE);
        strokePanel.startAnimation(activity.inAnimation);
        setupWidthSeekBar();
    }

    @Override
    public void onHide() {
        activity.lineButton.setSelected(false);
        strokePanel.startAnimation(activity.outAnimation);
        strokePanel.setVisibility(View.GONE);
    }

    @Override
    public boolean onBack() {
        activity.switchTab(0);
        return true;
    }

    void setupStrokes() {
        ArrayList<HorizontalStroke> strokes = new ArrayList<HorizontalStroke>();
        // The first swatch passes 1 and 0 as its numeric arguments; the other four pass 0 and an
        // opaque ARGB color.
        strokes.add(new HorizontalStroke(activity.getResources().
                getDrawable(2130844788), 1, 0));
        strokes.add(new HorizontalStroke(activity.getResources().
                getDrawable(2130844781), 0, 0xFFFFFFFF));// 白色
        strokes.add(new HorizontalStroke(activity.getResources().
                getDrawable(2130844784), 0, 0xFFF31919));// 红色
        strokes.add(new HorizontalStroke(activity.getResources().
                getDrawable(2130844782), 0, 0xFFFF9500));// 橙色
        strokes.add(new HorizontalStroke(activity.getResources().
                getDrawable(2130844786), 0, 0xFF63DA38));// 绿色
        strokeAdapter = new LineHorizonListAdapter(activity);
        strokeAdapter.setStrokes(strokes);
    }

    void setupStrokeList() {
        strokeListView.setAdapter(strokeAdapter);
        strokeListView.setOnItemClickListener(this);
        // Selects position 1, the second entry, so a swatch with a listed color is active right
        // after the panel opens.
        strokeListView.performItemClick(strokeListView.getChildAt(1), 1,
                strokeListView.getItemIdAtPosition(1));
    }

    void setupWidthSeekBar() {
        widthSeekBar.setMax(40);
        // The listener is attached before setProgress, so setting progress 10 stores a width of 10
        // + 5 = 15.
        widthSeekBar.setOnSeekBarChangeListener(this);
        widthSeekBar.setProgress(10);
    }

    public static int getStrokeStyle() {
        return selectedStroke.style;
    }

    public static int getStrokeColor() {
        return selectedStroke.color;
    }

    public static int getLineWidth() {
        return lineWidth;
    }

    public void applyLineStroke() {
        Runnable layerTask = new LayerCreateTask(this);
        // Uses the same readiness check as bubble creation: identity matrices with no pending
        // actions defer the task through post.
        if (activity.doodleView.displayMatrix.isIdentity()
                && activity.doodleView.baseMatrix.isIdentity()
                && activity.doodleView.pendingActions.isEmpty()) {
            // 视图矩阵尚未初始化时，推迟到视图就绪后再执行
            activity.doodleView.post(layerTask);
        } else {
            layerTask.run();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        strokeAdapter.setSelectedIndex(position);
        // The static stroke changes with each click, so strokes created afterwards read the new
        // style and color.
        selectedStroke = (HorizontalStroke) strokeAdapter.getItem(position);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        lineWidth = progress + 5;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void drawLineStage1(Canvas canvas, List<BaseLayer> layerList) {
        // A fresh key set is made at the start of each pass, so nothing recorded in an earlier
        // pass carries over. Mosaic layers are drawn before line layers, which puts lines on top.
        MosaicLayer.mosaicKeys = new HashSet<>();
        for (BaseLayer layer : layerList) {
            if (layer instanceof MosaicLayer) {
                layer.drawScreen(canvas);
            }
        }
        for (BaseLayer layer : layerList) {
            if (layer instanceof LineLayer) {
                layer.drawScreen(canvas);
            }
        }
    }

    public void drawLineStage2(Canvas canvas, List<BaseLayer> layerList) {
        // Same order as drawLineStage1, but each layer draws through drawBase.
        MosaicLayer.mosaicKeys = new HashSet<>();
        for (BaseLayer layer : layerList) {
            if (layer instanceof MosaicLayer) {
                layer.drawBase(canvas);
            }
        }

        for (BaseLayer layer : layerList) {
            if (layer instanceof LineLayer) {
                layer.drawBase(canvas);
            }
        }
    }

    public void drawLineStage3(Canvas canvas, List<BaseLayer> layerList) {
        // Same order again, drawing through drawExport.
        MosaicLayer.mosaicKeys = new HashSet<>();
        for (BaseLayer layer : layerList) {
            if (layer instanceof MosaicLayer) {
                layer.drawExport(canvas);
            }
        }

        for (BaseLayer layer : layerList) {
            if (layer instanceof LineLayer) {
                layer.drawExport(canvas);
            }
        }
    }
}
