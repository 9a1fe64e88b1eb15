/*
 * Builds a jump URL that carries the page key and the runtime's account as query text, and starts
 * the web activity with it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanrinor.rn.VipComicRNBaseActivity;
import com.lanrinor.utils.VipComicWebViewHelper;

import cooperation.comic.VipComicJumpActivity;

import java.net.URLEncoder;

/**
 * The title bar's report button opens the report page for this page, with the current account.
 */
public class ReportClickListener implements View.OnClickListener {
    final VipComicRNBaseActivity activity;

    public ReportClickListener(VipComicRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String encodedUrl = "";
        try {
            // A null page key becomes "", and an encoding failure also leaves ""; a key "a b" is
            // sent as "a+b".
            encodedUrl = URLEncoder.encode(this.activity.pageKey == null ? "" : this.activity.pageKey, "UTF-8");
        } catch (Exception e) {
        }
        Intent intent = new Intent(this.activity, VipComicWebViewHelper.getWebActivityClass());
        intent.putExtra("url", VipComicJumpActivity.buildJumpUrl("comicReport", "7", null, null, null, null,
                "url=" + encodedUrl + "&qq=" + this.activity.pluginRuntime.getAccount()));
        this.activity.startActivity(intent);
    }
}
