/*
 * Orders definition entries by key, higher definitions first, for sorting a definition list; a
 * null argument on either side compares as equal (0).
 */
package unnamed;

import com.lanrinor.widget.media.DefnUiInfo;
import com.lanrinor.widget.media.TencentVideoPlayer;

import java.util.Comparator;

public class DefnOrderComparator implements Comparator {
    final TencentVideoPlayer player;

    public DefnOrderComparator(TencentVideoPlayer tencentVideoPlayer) {
        this.player = tencentVideoPlayer;
    }

    @Override
    public int compare(Object first, Object second) {
        int i = 0;
        if (first != null && second != null) {
            DefnUiInfo firstInfo = (DefnUiInfo) first;
            DefnUiInfo secondInfo = (DefnUiInfo) second;
            String firstKey = firstInfo.key;
            String secondKey = secondInfo.key;
            // Returns 1, placing first after second, when first is the lower of the pair: msd
            // always, sd unless second is msd, hd unless second is sd or msd, shd when second is
            // fhd. Example: hd against shd gives 1, so the sort yields fhd, shd, hd, sd, msd.
            if ((!firstKey.equals("msd")) && ((!firstKey.equals("sd")) || (secondKey.equals("msd"))) && ((!firstKey.equals("hd")) || (secondKey.equals("sd")) || (secondKey.equals("msd"))) && ((!firstKey.equals("shd")) || (!secondKey.equals("fhd")))) {
                i = -1;
            } else {
                i = 1;
            }
        }
        return i;
    }
}
