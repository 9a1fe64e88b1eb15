/*
 * Supplies decryption keys for encrypted videos. It looks first in the activity's data cache and
 * otherwise asks the comic manager for the video's encrypt info.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.downloader.VipComicVideoEncryptCallback;
import com.lanrinor.entity.VideoEncryptInfo;

public class VideoPlayerListener
    implements VipComicVideoEncryptCallback {
    final VipComicMediaPlayActivity activity;

    public VideoPlayerListener(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public byte[] getKey(String s) {
        byte abyte0[];
        if (VipComicMediaPlayActivity.accessDataCache(activity).containsKey(s)) {
            abyte0 = (byte[]) VipComicMediaPlayActivity.accessDataCache(activity).get(s);
        } else
        {
            VipComicManager manager = (VipComicManager) VipComicPluginManager.getInstance().getRuntime().getManager(8);
            if (manager != null) {
                VideoEncryptInfo info = manager.getVideoEncryptInfo(s);
                if (info != null) {
                    // The fetched bytes are cached under info.key and returned at once.
                    VipComicMediaPlayActivity.accessDataCache(activity).put(info.key, info.encrypt);
                    return info.encrypt;
                }
            }
            // With no manager or no info, this path returns an empty array rather than null.
            abyte0 = new byte[0];
        }
        return abyte0;
    }
}
