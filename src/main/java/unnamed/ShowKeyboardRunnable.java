/*
 * Toggles the add-text activity's soft keyboard through its input method manager.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.lanrinor.activity.screenshot.VipComicDoodleAddTextActivity;

public class ShowKeyboardRunnable implements Runnable {

    final VipComicDoodleAddTextActivity activity;

    public ShowKeyboardRunnable(VipComicDoodleAddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        // toggleSoftInput shows the keyboard if it is hidden. If it is shown, HIDE_NOT_ALWAYS
        // hides it unless it was forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
