/*
 * Sorts definition entries by their clarify value in descending order; a null argument on either
 * side compares as equal.
 */
package unnamed;

import com.lanrinor.widget.media.DefnUiInfo;
import com.lanrinor.widget.media.QGameVideoPlayer;

import java.util.Comparator;

public class DefnSpeedComparator implements Comparator {
    final QGameVideoPlayer player;

    public DefnSpeedComparator(QGameVideoPlayer player) {
        this.player = player;
    }

    @Override
    public int compare(Object lhsVoid, Object rhsVoid) {
        int res = 0;
        if (lhsVoid == null || rhsVoid == null) {
            return 0;
        }

        DefnUiInfo lhs = (DefnUiInfo) lhsVoid;
        DefnUiInfo rhs = (DefnUiInfo) rhsVoid;
        // Example: clarify 3 against 1 gives -1, so the entry with 3 comes first; equal values
        // give 0.
        if (lhs.clarify < rhs.clarify) {
            res = 1;
        } else if (lhs.clarify > rhs.clarify) {
            res = -1;
        }

        return res;
    }
}
