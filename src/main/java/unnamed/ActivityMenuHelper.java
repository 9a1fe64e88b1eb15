/*
 * Asks the given activity to rebuild its options menu, and does nothing on devices below API level
 * 11, where that call does not exist.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

public class ActivityMenuHelper {
    @TargetApi(11)
    public static void invalidateMenu(Activity activity) {
        if (Build.VERSION.SDK_INT >= 11) {
            activity.invalidateOptionsMenu();
        }
    }
}
