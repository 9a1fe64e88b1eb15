package unnamed;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;

public class ShowItemsEndTask implements Runnable {
    final VipComicMyDownloadBySectionActivity activity;

    public ShowItemsEndTask(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity) {
        activity = vipcomicmydownloadbysectionactivity;
    }

    @Override
    public void run() {
        activity.adapter.setEditMode(false);
        activity.listView.setDragEnable(true);
        activity.qrTabLayout.setClickable(true);
        activity.actionButton.setClickable(true);
        activity.qrTabLayout.setText(activity.getString(2114519093));
        VipComicMyDownloadBySectionActivity.setEditState(activity, false);
    }
}
