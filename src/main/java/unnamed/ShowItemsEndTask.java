/*
 * Runs when the show-items step ends: leaves edit mode, re-enables row dragging, makes the header
 * and action buttons clickable, relabels the header as management and hides the toolbar, the
 * reverse of HideItemsEndTask.
 */
package unnamed;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.R;

public class ShowItemsEndTask implements Runnable {
    final VipComicMyDownloadBySectionActivity activity;

    public ShowItemsEndTask(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity) {
        activity = vipcomicmydownloadbysectionactivity;
    }

    @Override
    public void run() {
        activity.adapter.setEditMode(false);
        activity.listView.setDragEnable(true);
        activity.rightText.setClickable(true);
        activity.actionButton.setClickable(true);
        activity.rightText.setText(activity.getString(R.string.my_comic_management));
        VipComicMyDownloadBySectionActivity.showToolbar(activity, false);
    }
}
