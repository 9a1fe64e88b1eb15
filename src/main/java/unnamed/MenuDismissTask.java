/*
 * Runnable that closes the menu's dialog only when the menu's activity exists and is not finishing
 * and the dialog exists and is showing. It calls dismissSafely, so the close does not route back
 * through MenuDialog.dismiss.
 */
package unnamed;

import com.lanrinor.widget.reader.VipComicReaderMenu;

public class MenuDismissTask implements Runnable {
    final VipComicReaderMenu menu;
    public MenuDismissTask(final VipComicReaderMenu menu) { this.menu = menu; }

    @Override
    public void run() {
        if ((VipComicReaderMenu.getActivity(menu) != null) && (!VipComicReaderMenu.getActivity(menu).isFinishing()) && (VipComicReaderMenu.getDialog(menu) != null) && (VipComicReaderMenu.getDialog(menu).isShowing())) {
            VipComicReaderMenu.getDialog(menu).dismissSafely();
        }
    }
}
