package unnamed;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;

public class HideItemsEndTask implements Runnable {
    final VipComicMyDownloadBySectionActivity activity;

    public HideItemsEndTask(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity) {
        activity = vipcomicmydownloadbysectionactivity;
    }

    @Override
    public void run() {
        activity.adapter.setEditMode(true);
        activity.listView.setDragEnable(false);
        activity.qrTabLayout.setClickable(true);
        activity.actionButton.setClickable(true);
        activity.qrTabLayout.setText(activity.getString(2114519094));
        VipComicMyDownloadBySectionActivity.setEditState(activity, true);
    }
}
