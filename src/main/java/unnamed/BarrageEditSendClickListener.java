/*
 * Handles the send button of the barrage editor. It checks the network, reads and validates the
 * typed text, hides the keyboard, passes the text to the edit listener's onSubmit and then
 * requests dismissal. Each failed check shows a toast and leaves the dialog open.
 */
package unnamed;

import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.lanrinor.R;

public class BarrageEditSendClickListener implements View.OnClickListener
{
    final VipComicBarrageEditHelper helper;

    public BarrageEditSendClickListener(VipComicBarrageEditHelper paramVipComicBarrageEditHelper)
    {
        this.helper = paramVipComicBarrageEditHelper;
    }

    @Override
    public void onClick(View paramView)
    {
        // Without a network, a toast is shown and nothing else happens: the draft is not updated
        // and the dialog stays open.
        if (!NetworkUtil.isNetworkAvailable(VipComicBarrageEditHelper.getContext(this.helper)))
        {
            VipComicPluginManager.getInstance().showToast(VipComicBarrageEditHelper.getContext(this.helper).getResources().getString(R.string.post_barrage_nonwifi_msg), 1);
            return;
        }
        // The trimmed text is stored as the draft before validation, so an empty result also
        // overwrites the draft.
        VipComicBarrageEditHelper.setTextDraft(this.helper, VipComicBarrageEditHelper.getInputEditText(this.helper).getEditableText().toString().trim());
        // Whitespace-only input such as "  " trims to length 0 and is rejected with a warning
        // toast.
        if (VipComicBarrageEditHelper.getTextDraft(this.helper).length() == 0)
        {
            VipComicPluginManager.getInstance().showToast(VipComicBarrageEditHelper.getContext(this.helper).getResources().getString(R.string.danmu_empty_warning), 1);
            return;
        }
        VipComicBarrageEditHelper.getInputMethodManager(this.helper).hideSoftInputFromWindow(VipComicBarrageEditHelper.getInputEditText(this.helper).getWindowToken(), 0);
        if (VipComicBarrageEditHelper.getListener(this.helper) != null)
        {
            // Newlines are stripped after trimming, so "a\nb" is submitted as "ab". The stripping
            // happens only when a listener exists.
            VipComicBarrageEditHelper.setTextDraft(this.helper, VipComicBarrageEditHelper.getTextDraft(this.helper).replace("\n", ""));
            VipComicBarrageEditHelper.getListener(this.helper).onSubmit(VipComicBarrageEditHelper.getTextDraft(this.helper));
        }
        // Dismissal is requested whether or not a listener received the text.
        VipComicBarrageEditHelper.requestDismiss(this.helper);
    }
}
