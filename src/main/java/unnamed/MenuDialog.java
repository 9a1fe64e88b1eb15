/*
 * Dialog whose dismiss and cancel both defer to the owning menu's dismissDialog instead of closing
 * directly. The real close goes through MenuDialogBase.dismissSafely, as MenuDismissTask does.
 */
package unnamed;

import android.content.Context;

import com.lanrinor.widget.reader.VipComicReaderMenu;

public class MenuDialog extends MenuDialogBase {
    final VipComicReaderMenu menu;
    public MenuDialog(final VipComicReaderMenu menu,final Context ctx,final int defaultStyleResId) {
        super(ctx, defaultStyleResId);
        this.menu = menu;
    }
    @Override
    public void dismiss() {
        menu.dismissDialog();
    }
    @Override
    public void cancel() {
        menu.dismissDialog();
    }

}
