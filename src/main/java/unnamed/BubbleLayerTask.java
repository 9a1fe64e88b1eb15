/*
 * Builds a bubble layer on the doodle view and records it for undo when run, with an id one past
 * the latest layer time in the given list. The layer takes the view's inverse display matrix,
 * bounds and view, gets the listener, is added to the view, then receives the bubble info and
 * label before its layer command is stored.
 */
package unnamed;

import com.lanrinor.screenshot.data.BubbleBasicInfo;
import com.lanrinor.screenshot.layer.BaseLayer;
import com.lanrinor.screenshot.layer.BubbleLayer;
import com.lanrinor.screenshot.rollback.DoodleCommandFactory;
import com.lanrinor.screenshot.rollback.LayerCommand;
import com.lanrinor.screenshot.tab.BubbleTab;
import com.lanrinor.screenshot.utils.DoodleUtil;

import java.util.List;

public class BubbleLayerTask implements Runnable {
	final BubbleTab tab;
	final List list;
	final BaseLayer.OnLayerEventListener listener;
	final BubbleBasicInfo info;
	final String label;
	public BubbleLayerTask(BubbleTab tab, List list, BaseLayer.OnLayerEventListener layerevent, BubbleBasicInfo info, String label){
		this.tab = tab;
		this.list = list;
		this.listener = layerevent;
		this.info = info;
		this.label = label;
	}
	@Override
	public void run() {
		// If the latest layer time in list is 7, the new layer id is 8.
		long layerId = DoodleUtil.getLastLayerTime(list)+1;
		BubbleLayer bl = new BubbleLayer(tab.activity.doodleView.context, layerId);
		bl.setTransformMatrix(tab.activity.doodleView.displayInverse);
		bl.setBounds(tab.activity.doodleView.bounds);
		bl.setDoodleView(tab.activity.doodleView);
		bl.addListener(listener);
		// The layer must be added before setBubbleInfo, and the command is pushed straight onto
		// commandStack instead of going through addCommand.
		tab.activity.doodleView.addLayer(bl);
		bl.setBubbleInfo(info, label);
		LayerCommand lc = DoodleCommandFactory.getInstance().createLayerCommand(bl, false);
		tab.activity.doodleView.commandStack.push(lc);
	}
}
