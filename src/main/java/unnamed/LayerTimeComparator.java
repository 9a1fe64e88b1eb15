/*
 * Orders layers by ascending layer id, reducing the id difference to -1, 0 or 1.
 */
package unnamed;

import com.lanrinor.screenshot.layer.BaseLayer;

import java.util.Comparator;

/** 图层比较工具，按照id比较 */
public final class LayerTimeComparator implements Comparator<BaseLayer> {
    @Override
    public int compare(BaseLayer o1, BaseLayer o2) {
    	return compareLayers(o1, o2);
    }
    public int compareLayers(BaseLayer bl1, BaseLayer bl2) {
    	// Ids 5 and 3 give a difference of 2, so the result is 1.
    	long diff = bl1.getLayerId() - bl2.getLayerId();
        return diff > 0 ? 1 : (diff == 0 ? 0 : -1);
    }
}
