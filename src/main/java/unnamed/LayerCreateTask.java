package unnamed;

import com.lanrinor.screenshot.layer.BaseLayer;
import com.lanrinor.screenshot.layer.LineLayer;
import com.lanrinor.screenshot.layer.MosaicLayer;
import com.lanrinor.screenshot.rollback.DoodleCommandFactory;
import com.lanrinor.screenshot.rollback.LayerCommand;
import com.lanrinor.screenshot.tab.LineTab;
import com.lanrinor.screenshot.utils.DoodleUtil;

public class LayerCreateTask implements Runnable {
	final LineTab tab;
	public LayerCreateTask(LineTab tab){
		this.tab = tab;
	}
	@Override
	public void run() {
		BaseLayer ll;
		// Style 1 makes a mosaic layer, any other value a line layer; both take an id one past the
		// last layer time in the view's layers. A null origin stays identity: the stroke is
		// recorded in view coordinates and its transform maps it onto the picture.
		if(LineTab.getStrokeStyle() == 1) ll = new MosaicLayer(null, DoodleUtil.getLastLayerTime(tab.activity.doodleView.layers)+1);
		else ll = new LineLayer(null, DoodleUtil.getLastLayerTime(tab.activity.doodleView.layers)+1);
		ll.setTransformMatrix(tab.activity.doodleView.displayInverse);
		ll.setBounds(tab.activity.doodleView.bounds);
		ll.setDoodleView(tab.activity.doodleView);
		tab.activity.doodleView.addLayer(ll);
		LayerCommand lc = DoodleCommandFactory.getInstance().createLayerCommand(ll, false);
		// Unlike the bubble task, the command goes through addCommand rather than a direct undo
		// stack push.
		tab.activity.doodleView.addCommand(lc);
	}
}
