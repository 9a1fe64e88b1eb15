/*
 * Network callback for an HLS encryption key request. On success it stores the received bytes with
 * the comic manager as a VideoEncryptInfo, keyed by the local key derived from the request URL. It
 * then posts message 2 to the downloader's handler. On error it requests the downloader's current
 * URL again and counts the attempts in the downloader's shared counter.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.downloader.VipComicHLSDownloader;
import com.lanrinor.downloader.VipComicNetListener;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.VideoEncryptInfo;
import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;
import com.tencent.qphone.base.util.QLog;

public class EncryptKeyResponseListener implements VipComicNetListener {
    final VipComicHLSDownloader hlsDownloader;

    public EncryptKeyResponseListener(VipComicHLSDownloader downloader) {
        this.hlsDownloader = downloader;
    }

    @Override
    public void onSuccess(String url, PoolingByteArrayOutputStream stream, int length) {
        VipComicManager comicManager = (VipComicManager) VipComicPluginManager.getInstance().getRuntime().getManager(8);
        if (comicManager != null) {
            VideoEncryptInfo encryptInfo = new VideoEncryptInfo();
            encryptInfo.key = VipComicFileUtil.getLocalKey(url);
            encryptInfo.encrypt = stream.toByteArray();
            // The success log appears only when the save returns true and color-level logging is
            // on.
            if (comicManager.saveVideoEncryptInfo(encryptInfo) && QLog.isColorLevel()) {
                QLog.d("VipComicHLSDownloader", QLog.CLR, "saveVideoEncryptInfo success ");
            }
        }

        // Message 2 is posted even when the manager is null or the save fails, so the handler
        // continues in every success callback.
        VipComicHLSDownloader.getHandler(this.hlsDownloader).sendEmptyMessage(2);
    }

    @Override
    public void onError(String url, int code, String message) {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicHLSDownloader", QLog.CLR, "get encrypt error url " + url + " errorCode " + code + " errorMsg " + message);
        }

        // retry the key request at most three times
        if (VipComicHLSDownloader.getDownloadedCount(this.hlsDownloader) < 3) {
            // The retry uses the downloader's current URL, not the url argument that failed. Once
            // the counter reaches 3, this method only logs.
            VipComicHLSDownloader.getHttpReq(this.hlsDownloader).download(VipComicHLSDownloader.getCurrentUrl(this.hlsDownloader), false);
            VipComicHLSDownloader.incrementDownloadedCount(this.hlsDownloader);
        }
    }
}
