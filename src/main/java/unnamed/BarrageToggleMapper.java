/*
 * Maps an Rx emission to the account's stored barrage toggle as the string "1" or "2". The emitted
 * Boolean is cast and then ignored.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.app.VipComicConst;
import com.tencent.common.app.BaseApplicationImpl;

import rx.functions.Func1;

public class BarrageToggleMapper implements Func1 {

    final VipComicBaseReadingActivity activity;

    public BarrageToggleMapper(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object t) {
        return getBarrageToggleValue((Boolean) t);
    }

    public String getBarrageToggleValue(Boolean aBoolean) {
        // A missing key defaults to 1, so an account without the setting yields "1". Any stored
        // value other than 1 yields "2".
        if (BaseApplicationImpl.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).getInt("comic_barrage_toggle_config", 1) == 1) {
            return "1";
        }
        return "2";
    }
}
