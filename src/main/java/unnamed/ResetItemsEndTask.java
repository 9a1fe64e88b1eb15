/*
 * Runs when the reset-items step ends. If the adapter has no section left, it leaves edit mode as
 * ShowItemsEndTask does and also shows the empty view; otherwise it asks the activity to restore
 * the items.
 */
package unnamed;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.R;

public class ResetItemsEndTask implements Runnable {
    final VipComicMyDownloadBySectionActivity activity;

    public ResetItemsEndTask(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity) {
        activity = vipcomicmydownloadbysectionactivity;
    }

    @Override
    public void run() {
        if (!activity.adapter.hasAnySection()) {
            activity.adapter.setEditMode(false);
            activity.listView.setDragEnable(true);
            activity.rightText.setClickable(true);
            activity.actionButton.setClickable(true);
            activity.rightText.setText(activity.getString(R.string.my_comic_management));
            VipComicMyDownloadBySectionActivity.showToolbar(activity, false);
            activity.showEmpty();
        } else {
            // This branch changes none of the edit-mode, drag or button state itself.
            VipComicMyDownloadBySectionActivity.restoreItems(activity);
        }
    }
}
