/*
 * Handles the confirm button of the mobile data dialog: dismisses and forgets the dialog, hands
 * the selected sections to the shared downloader, disables the activity's action and sends a
 * report tagged with the comic id.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.downloader.VipComicDownloader;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.VipUtils;

import java.util.ArrayList;

public class MobileDataConfirmListener implements android.content.DialogInterface.OnClickListener {
    final VipComicMyDownloadBySectionActivity activity;
    /**
     * A raw list passed unchanged to VipComicDownloader.startDownload; its element type is not
     * checked here.
     */
    final ArrayList sections;

    public MobileDataConfirmListener(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity, ArrayList arraylist) {
        activity = vipcomicmydownloadbysectionactivity;
        sections = arraylist;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        VipComicMyDownloadBySectionActivity.getDialog(activity).dismiss();
        // Cleared before downloading so the activity will not reuse a dismissed dialog.
        VipComicMyDownloadBySectionActivity.setDialog(activity, (QQCustomDialog) null);
        VipComicDownloader.getInstance().startDownload(sections);
        activity.actionEnabled = false;
        VipUtils.report(null, "VIPCOMIC", "0X8005558", "0X8005558", 0, 2, new String[] {
            VipComicMyDownloadBySectionActivity.getComicId(activity)
        });
    }
}
