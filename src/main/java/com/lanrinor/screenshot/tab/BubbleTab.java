/*
 * Runs the speech-bubble mode of the screenshot doodle screen. It fills a horizontal list with the
 * locally stored bubble styles, and a click on a style either adds a new bubble layer to the
 * doodle view or restyles the topmost enabled one. As the layer event listener, it turns bubble
 * gestures into undo commands on the doodle view's command stack, opens the text-entry activity
 * for editing, and moves a selected layer to the end of the layer list. Everything it changes (the
 * layer list, the command stack, the current tab) belongs to the activity passed to init, so init
 * must run before any other method. The three draw methods let the doodle view paint only bubble
 * layers at each of its drawing stages.
 */
package com.lanrinor.screenshot.tab;

import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanrinor.activity.screenshot.VipComicDoodleAddTextActivity;
import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;
import com.lanrinor.screenshot.data.BubbleBasicInfo;
import com.lanrinor.screenshot.data.HorizonListAdapter;
import com.lanrinor.screenshot.data.LocalBubbleDataSource;
import com.lanrinor.screenshot.layer.BaseLayer;
import com.lanrinor.screenshot.layer.BaseLayer.OnLayerEventListener;
import com.lanrinor.screenshot.layer.BubbleLayer;
import com.lanrinor.screenshot.rollback.DoodleCommand;
import com.lanrinor.screenshot.rollback.DoodleCommandFactory;
import com.lanrinor.screenshot.rollback.LayerCommand;
import com.lanrinor.screenshot.utils.DoodleUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BubbleLayerTask;
import com.lanrinor.R;

public class BubbleTab implements AdapterView.OnItemClickListener,
        OnLayerEventListener, Tab {
    public VipComicScreenShotActivity activity;
    HorizontalListView bubbleListView;
    HorizonListAdapter bubbleAdapter;
    /**
     * Holds the bubble handed to the text-entry activity; onLayerEdit sets it just before starting
     * that activity with request code 2.
     */
    BubbleLayer editingLayer;

    @Override
    public void init(VipComicScreenShotActivity activity) {
        this.activity = activity;
        this.bubbleAdapter = new HorizonListAdapter(this.activity,
                LocalBubbleDataSource.getInstance(this.activity).getBubbles());
        bubbleListView = (HorizontalListView) this.activity
                .findViewById(R.id.bubble_list_view);
    }

    @Override
    public void onShow() {
        activity.bubbleButton.setSelected(true);
        // sourceCode restarts at 0 on every show; onItemClick then raises it each time the chosen
        // style changes.
        activity.sourceCode = 0;
        bubbleListView.setVisibility(View.VISIBLE);
        bubbleListView.startAnimation(activity.inAnimation);
        // This runs on every show, so each opening of the tab re-binds the adapter and applies the
        // first bubble style through a simulated click.
        setupListView();
    }

    @Override
    public void onHide() {
        activity.bubbleButton.setSelected(false);
        bubbleListView.startAnimation(activity.outAnimation);
        bubbleListView.setVisibility(View.GONE);
        // Every layer is disabled here, not only bubble layers, so leaving this tab hides the
        // whole drawing until a layer is enabled again.
        setLayersVisible(false);
    }

    @Override
    public boolean onBack() {
        activity.reportAction("2");
        activity.doodleView.clearSelection();
        activity.switchTab(0);

        // Returning true marks the back press as handled after the selection is cleared and tab 0
        // is shown.
        return true;
    }

    void setupListView() {
        bubbleListView.setAdapter(bubbleAdapter);
        bubbleListView.setOnItemClickListener(this);
        // Goes through the list's own click path, so onItemClick runs for position 0, marks it
        // selected in the adapter and shows that bubble.
        bubbleListView.performItemClick(bubbleListView.getChildAt(0), 0,
                bubbleListView.getItemIdAtPosition(0));
    }

    public void showBubbleAt(int index, OnLayerEventListener layerListener) {

        // Negative indexes fall back to the first style; an index past the end of the bubble list
        // would throw from get.
        if (index < 0) {
            index = 0;
        }

        BubbleBasicInfo bubbleInfo = LocalBubbleDataSource.getInstance(
                activity).getBubbles().get(index);
        // Picking styles one after another restyles a single bubble instead of stacking new ones;
        // a new layer is made only when no enabled bubble exists.
        BubbleLayer bubbleLayer = findBubbleLayer();
        if (bubbleLayer == null) {
            addTextBubble(bubbleInfo, layerListener);
        } else {
            updateBubble(bubbleLayer, bubbleInfo);
        }
    }

    public void addTextBubble(BubbleBasicInfo bubbleInfo,
            OnLayerEventListener layerListener) {
        // New bubbles start with this placeholder text; onLayerEdit sends an empty string to the
        // editor in place of the same text.
        addBubbleLayer("点击输入文字", bubbleInfo, layerListener);
    }

    public void addBubbleLayer(final String mid, final BubbleBasicInfo info,
            final OnLayerEventListener editLayerListener) {
        List<BaseLayer> layers = activity.doodleView.layers;
        Runnable layerTask = new BubbleLayerTask(this, layers,
                editLayerListener, info, mid);
        // When the view is ready the task runs at once, on the calling thread; otherwise it is
        // queued on the view and runs later on the UI thread.
        if (activity.doodleView.displayMatrix.isIdentity()
                && activity.doodleView.baseMatrix.isIdentity()
                && activity.doodleView.pendingActions.isEmpty()) {
            // 视图矩阵尚未初始化时，推迟到视图就绪后再执行
            activity.doodleView.post(layerTask);
        } else {
            layerTask.run();
        }
    }

    public BubbleLayer findBubbleLayer() {
        BubbleLayer lastBubbleLayer = null;

        List<BaseLayer> layers = activity.doodleView.layers;
        // The shared list is sorted first, so "last" means last in DoodleUtil's order. The
        // backward scan stops at the first enabled BubbleLayer it meets, and null comes back when
        // there is none.
        DoodleUtil.sortLayers(layers);
        for (int i = layers.size() - 1; i >= 0; i--) {
            BaseLayer layer = layers.get(i);
            if (layer instanceof BubbleLayer && layer.isEnabled()) {
                lastBubbleLayer = (BubbleLayer) layer;
                break;
            }
        }

        return lastBubbleLayer;
    }

    public void updateBubble(BubbleLayer layer, BubbleBasicInfo info) {
        // A null style or one equal to the current style leaves the layer untouched.
        if (info == null || info.equals(layer.getBubbleInfo())) {
            return;
        }

        layer.setBubbleInfo(info);
    }

    @Override
    public void onLayerDeleted(BaseLayer baseLayer, boolean flag) {
        if (!flag) {
            return;
        }
        List<BaseLayer> layerList = activity.doodleView.layers;
        // Nothing is reported or changed for a null layer or an empty layer list.
        if (baseLayer == null || layerList.size() <= 0) {
            return;
        }
        activity.reportAction("7");
        baseLayer.setEnabled(false);
        // remove returns false when the layer is not in the list; in that case the branch below
        // only logs, and the view is still refreshed.
        if (layerList.remove(baseLayer)) {
            // Only the top command is inspected. If it is a LayerCommand for this layer, it stays
            // when it has an old state and is popped when it has none.
            if (!activity.doodleView.commandStack.isEmpty()) {
                DoodleCommand cmdObject = activity.doodleView.commandStack.peek();
                if (!(cmdObject instanceof LayerCommand)) {
                    // 不是layer command的东西就不管了
                } else {
                    LayerCommand cmd = (LayerCommand) cmdObject;
                    if (baseLayer.equals(cmd.getLayer())) {
                        // 栈顶command是对被删除layer的操作,设置layer为不可见
                        if (cmd.getOldInfo() != null) {
                            baseLayer.setEnabled(false);
                        } else { // 无旧状态时移除该command
                            activity.doodleView.commandStack.pop();
                        }
                    } else {
                        if (QLog.isColorLevel())
                            QLog.i("BubbleTab",
                                    QLog.CLR,
                                    "");
                    }
                }
            }
            // After a real removal the activity goes back to tab 0 and the layer's own state is
            // reset.
            activity.switchTab(0);
            baseLayer.onReset();
        } else {
            if (QLog.isColorLevel())
                QLog.i("BubbleTab", QLog.CLR,
                        ("deleteLayer  baseLayer " + baseLayer + " not in mLayerList"));
        }
        activity.doodleView.refresh();
    }

    @Override
    public void onLayerConfirmed(BaseLayer layer, boolean useable) {
        // A null layer and an unusable result are both ignored. Non-bubble layers skip confirm but
        // still trigger a refresh and the report.
        if (!useable) {
            return;
        }
        if (layer == null) {
            return;
        }
        if (layer instanceof BubbleLayer) {
            ((BubbleLayer) layer).confirm();
        }
        activity.doodleView.refresh();
        activity.reportAction("8");
    }

    @Override
    public void onLayerEdit(BaseLayer layer, boolean flag) {
        if (layer == null) {
            return;
        }

        // flag true opens the text editor, and only for bubble layers; flag false selects the
        // layer instead.
        if (flag) {
            if (layer instanceof BubbleLayer) {
                editingLayer = (BubbleLayer) layer;
                Intent intent = new Intent(activity,
                        VipComicDoodleAddTextActivity.class);
                // Copies every extra of the activity's own intent so the editor sees the same
                // context, then adds bubbleId (empty when the layer has no style) and the current
                // text.
                intent.putExtras(activity.getIntent());
                intent.putExtra("bubbleId",
                        editingLayer.getBubbleInfo() == null ? "" : editingLayer
                                .getBubbleInfo().bubbleId);
                String text = editingLayer.getText();
                // Empty text and the placeholder are both sent as "", so the editor opens blank
                // for a bubble that has never been typed into.
                intent.putExtra(
                        "text",
                        TextUtils.isEmpty(text)
                                || "点击输入文字".equals(text) ? ""
                                : text);
                activity.startActivityForResult(intent, 2);
            }
        } else {
            activity.reportAction("5");
            selectLayer(layer);
        }
    }

    @Override
    public void onLayerCommand(BaseLayer baseLayer, boolean isSave) {
        if (baseLayer == null) {
            return;
        }
        // The stack is changed inside a lock on this tab, so a save and its later completion
        // cannot interleave with another call's push or pop.
        synchronized (this) {
            // This is a two-step protocol. isSave pushes a fresh LayerCommand; a later call with
            // isSave false pops it, stores the layer's current state as its new info and re-adds
            // it through addCommand.
            if (isSave) {
                activity.doodleView.commandStack
                        .push(DoodleCommandFactory.getInstance()
                                .createLayerCommand(baseLayer, true));
            } else {
                if (!activity.doodleView.commandStack.isEmpty()) {
                    DoodleCommand cmdObject = activity.doodleView.commandStack.pop();
                    // A null entry on the stack ends the call without further work.
                    if (cmdObject == null) {
                        return;
                    }
                    if (!(cmdObject instanceof LayerCommand)) {
                        // 不是layer command的东西就不管了
                    } else {
                        LayerCommand cmd = (LayerCommand) cmdObject;
                        if (baseLayer.equals(cmd.getLayer())) {
                            cmd.setNewInfo(cmd.getLayer()
                                    .saveState());
                            activity.doodleView.addCommand(cmd);
                        } else {
                            if (QLog.isColorLevel())
                                QLog.i("BubbleTab",
                                        QLog.CLR,
                                        "");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLayerMoveStart(BaseLayer layer, boolean start) {
        if (layer == null) {
            return;
        }

        // The style list is hidden while a layer is being dragged; onLayerMoveEnd and onLayerShown
        // make it visible again.
        if (start) {
            bubbleListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayerMoveEnd(BaseLayer layer, boolean newBubble) {
        if (layer == null) {
            return;
        }

        // A move of an existing bubble is recorded as one undoable command from the state at drag
        // start to the current state, and is reported only while tab 0 is current.
        if (!newBubble && layer instanceof BubbleLayer) {
            BubbleLayer bubbleLayer = (BubbleLayer) layer;
            LayerCommand cc = DoodleCommandFactory.getInstance()
                    .createLayerCommand(bubbleLayer, false);
            cc.setInfos(bubbleLayer.getStartState(),
                    bubbleLayer.getCurrentState());
            activity.doodleView.addCommand(cc);

            if (activity.currentTab == 0) {
                activity.reportAction("9");
            }
        } else if (newBubble) {
            // A freshly placed bubble brings the style list back and is reported only while tab 2
            // is current.
            bubbleListView.setVisibility(View.VISIBLE);
            if (activity.currentTab == 2) {
                activity.reportAction("9");
            }
        }
    }

    @Override
    public void onLayerShown(BaseLayer layer, boolean flag) {
        if (layer == null) {
            return;
        }

        if (flag) {
            bubbleListView.setVisibility(View.VISIBLE);
        }
    }

    public void selectLayer(BaseLayer layer) {
        List<BaseLayer> layerList = activity.doodleView.layers;
        // A null layer or an empty list leaves the selection and the view unchanged.
        if (layer == null || layerList.size() <= 0) {
            return;
        }
        DoodleUtil.sortLayers(layerList);
        int layerIndex = -1;
        // The backward scan disables every other layer and remembers the index where the target
        // matched by equals.
        for (int i = layerList.size() - 1; i >= 0; i--) {
            BaseLayer temp = layerList.get(i);
            if (layer.equals(temp)) {
                layerIndex = i;
            } else {
                temp.setEnabled(false);
            }
        }
        layer.setEnabled(true); // 先置为true，再进行调整
        if (layerIndex >= 0) { // 找到可以处理的layer了
            // The selected layer moves to the end and gets an id one above the previous last. For
            // example, ids [1,2,3] with id 1 selected become [2,3,4].
            if (layerList.size() > 1) { // 大于1才需要调整顺序
                BaseLayer lastItem = layerList.remove(layerIndex);
                lastItem.setLayerId(layerList.get(layerList.size() - 1)
                        .getLayerId() + 1L);
                layerList.add(lastItem);
            }
            if (layer instanceof BubbleLayer) {
                LocalBubbleDataSource.getInstance(this.activity)
                        .getBubbles()
                        .indexOf(((BubbleLayer) layer).getBubbleInfo());
                // Selecting a bubble layer switches the activity to tab 2; other layer types stay
                // on the current tab.
                activity.switchTab(2);
            }
        } else {
            if (QLog.isColorLevel())
                QLog.i("BubbleTab", QLog.CLR,  "BubbleLayer " + layer
                        + " not in mLayerList");
        }
        activity.doodleView.refresh();
    }

    public void setLayersVisible(boolean visible) {
        for (BaseLayer layer : activity.doodleView.layers) {
            // The enabled flag serves as visibility here, and invalidate is called afterwards so
            // the change is redrawn.
            layer.setEnabled(visible);
        }
        activity.doodleView.invalidate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // sourceCode counts only changes of style. Clicking style 3 while 2 is selected adds one,
        // and clicking 3 again adds nothing; the bubble is re-shown either way.
        if (position != bubbleAdapter.getSelectedPosition()) {
            activity.sourceCode++;
        }
        bubbleAdapter.setSelectedPosition(position);
        showBubbleAt(position, this);
    }

    /**
     * Each stage draws only BubbleLayers, in list order, through drawScreen, drawBase or
     * drawExport respectively.
     */
    public void drawBubbleStage1(Canvas canvas, List<BaseLayer> layerList) {
        for (BaseLayer layer : layerList) {
            if (layer instanceof BubbleLayer) {
                layer.drawScreen(canvas);
            }
        }
    }

    public void drawBubbleStage2(Canvas canvas, List<BaseLayer> layerList) {
        for (BaseLayer layer : layerList) {
            if (layer instanceof BubbleLayer) {
                layer.drawBase(canvas);
            }
        }
    }

    public void drawBubbleStage3(Canvas canvas, List<BaseLayer> layerList) {
        for (BaseLayer layer : layerList) {
            if (layer instanceof BubbleLayer) {
                layer.drawExport(canvas);
            }
        }
    }

    public List<String> getBubbleTexts() {
        // With no layers at all this returns null; when layers exist but none of them holds bubble
        // text, it returns an empty list, so callers must check both.
        if (activity.doodleView.layers.size() <= 0) {
            return null;
        }

        List<String> words = new ArrayList<>();

        for (BaseLayer layer : activity.doodleView.layers) {
            if (layer instanceof BubbleLayer) {
                String text = ((BubbleLayer) layer).getText();
                // Bubbles with null or empty text are left out.
                if (!TextUtils.isEmpty(text)) {
                    words.add(text);
                }
            }
        }

        return words;
    }

    /**
     * Bubble layers are counted whether or not they are enabled.
     */
    public int countBubbleLayers() {
        int count = 0;
        for (BaseLayer layer : activity.doodleView.layers) {
            if (layer instanceof BubbleLayer) {
                count++;
            }
        }

        return count;
    }

}
