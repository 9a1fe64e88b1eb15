/*
 * Click listener that closes the reader menu through menu.dismissDialog, the same path that
 * MenuDialog's dismiss and cancel take.
 */
package unnamed;

import android.view.View;

import com.lanrinor.widget.reader.VipComicReaderMenu;

public class ReaderMenuCloseListener implements View.OnClickListener {
    final VipComicReaderMenu menu;
    public ReaderMenuCloseListener(final VipComicReaderMenu menu) { this.menu = menu;}

    @Override
    public void onClick(View v) {
        menu.dismissDialog();
    }
}
