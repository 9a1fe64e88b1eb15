package unnamed;

import android.app.Dialog;
import android.content.Context;

public class SafeDialog2 extends Dialog {

    public SafeDialog2(Context context, int theme) {
        super(context, theme);
    }

    // Dismisses through Dialog itself, bypassing any subclass override of dismiss()
    public void dismissSafely() {
        super.dismiss();
    }
}
