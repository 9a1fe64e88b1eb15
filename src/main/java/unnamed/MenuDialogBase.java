package unnamed;

import android.app.Dialog;
import android.content.Context;

public class MenuDialogBase extends Dialog {

    public MenuDialogBase(Context context, int theme) {
        super(context, theme);
    }

    // Dismisses through Dialog itself, bypassing any subclass override of dismiss()
    public void dismissSafely() {
        // A subclass's dismiss() override can call this without recursing into itself.
        super.dismiss();
    }
}
