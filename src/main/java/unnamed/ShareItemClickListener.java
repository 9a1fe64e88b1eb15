/*
 * Handles a tap on a share sheet item: turns the item's action into a playback option, passes it
 * to the controller view and dismisses the sheet.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.tencent.biz.pubaccount.PublicAccountBrowser;

public class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VipComicMediaPlayActivity activity;

    public ShareItemClickListener(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Object tag = view.getTag();
        // Rows whose tag is not an action sheet view holder are ignored, and the sheet stays open.
        if (tag instanceof PublicAccountBrowser.ActionSheetItemViewHolder) {
            int j = ((PublicAccountBrowser.ActionSheetItemViewHolder) tag).item.action;
            // The list position i is overwritten with the option: action 2 gives 1, 3 gives 2, 9
            // gives 3 and any other action gives 4.
            if (j == 2)
                i = 1;
            else
            if (j == 3)
                i = 2;
            else
                i = j != 9 ? 4 : 3;
            if (activity.controllerView != null)
                activity.controllerView.selectPlaybackOption(i);
            VipComicMediaPlayActivity.accessActionSheet(activity).dismiss();
        }
    }
}
