/*
 * A Robolectric test that builds the barrage edit dialog inside a plain Activity. It shows the
 * dialog, then checks that it is showing, that it has a dragView, and that its static accessors
 * return left and right handle views.
 */
package com.lanrinor.widget.barrage;

import static org.junit.Assert.*;

import android.app.Activity;
import com.lanrinor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older barrage editor dialog, built as a subclass of it is. */
@RunWith(RobolectricTestRunner.class)
public class VipComicBarrageEditDialogTest {
    @Test
    public void theDialogShowsItsDragViewAndHandles() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The trailing {} creates an empty anonymous subclass, so the dialog is built through a
        // subclass.
        VipComicBarrageEditDialog dialog = new VipComicBarrageEditDialog(activity) {};
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.dragView));
        assertNotNull(VipComicBarrageEditDialog.getLeftHandleView(dialog));
        assertNotNull(VipComicBarrageEditDialog.getRightHandleView(dialog));
        // Dismissing the dialog ends the test with no window still attached to the activity.
        dialog.dismiss();
    }
}
