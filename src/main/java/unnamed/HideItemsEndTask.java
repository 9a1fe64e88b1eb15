/*
 * Runs when the hide-items step ends: puts the download list into edit mode, disables row
 * dragging, makes the header and action buttons clickable, relabels the header as cancel and shows
 * the toolbar.
 */
package unnamed;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.R;

public class HideItemsEndTask implements Runnable {
    final VipComicMyDownloadBySectionActivity activity;

    public HideItemsEndTask(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity) {
        activity = vipcomicmydownloadbysectionactivity;
    }

    @Override
    public void run() {
        activity.adapter.setEditMode(true);
        activity.listView.setDragEnable(false);
        activity.rightText.setClickable(true);
        activity.actionButton.setClickable(true);
        activity.rightText.setText(activity.getString(R.string.my_comic_cancel));
        VipComicMyDownloadBySectionActivity.showToolbar(activity, true);
    }
}
