package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanrinor.rn.VipComicRNBaseActivity;
import com.lanrinor.utils.VipComicUrlHelper;
import com.lanrinor.utils.VipComicWebViewHelper;

/**
 * The title bar's search icon opens the comic search page.
 */
public class ComicSearchClickListener implements View.OnClickListener {
    final VipComicRNBaseActivity activity;

    public ComicSearchClickListener(VipComicRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The search page opens in the web activity class that VipComicWebViewHelper returns. The
        // URL is looked up by the "comicSearch" key and passed under the "url" extra.
        Intent intent = new Intent(this.activity, VipComicWebViewHelper.getWebActivityClass());
        intent.putExtra("url", VipComicUrlHelper.getUrl("comicSearch"));
        this.activity.startActivity(intent);
    }
}
