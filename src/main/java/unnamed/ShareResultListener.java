/*
 * Handles share responses: error codes 0 and -2 return silently, and every other code shows the
 * generic failure toast that MediaControllerListenerImpl.onShare also uses.
 */
package unnamed;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.media.VipComicMediaUiController;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mobileqq.wxapi.WXShareHelper;

public class ShareResultListener implements
        WXShareHelper.WXShareListener {
    final VipComicMediaUiController controller;

    public ShareResultListener(VipComicMediaUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onShareResponse(BaseResp baseResp) {
        // The default label comes first, but 0 and -2 still match their own cases; only unlisted
        // codes reach the default.
        switch (baseResp.errCode) {
            default: {
                VipComicPluginManager.getInstance().showToast("\u5206\u4eab\u5931\u8d25", 1);
                return;
            }
            case -2: {
                return;
            }
            case 0: {
                return;
            }
        }
    }
}
