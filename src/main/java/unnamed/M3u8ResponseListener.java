/*
 * Network callback for M3U8 playlist downloads in the HLS downloader. For a master playlist it
 * picks one variant and downloads that variant's playlist through the same request object. For a
 * media playlist it hands rewritten playlist text to the downloader's handler, switches the
 * request object to the segment listener and fires the video-info callback. Parse failures are
 * ignored and errors are only logged.
 */
package unnamed;

import android.os.Message;

import com.lanrinor.downloader.VipComicHLSDownloader;
import com.lanrinor.downloader.VipComicNetListener;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.VipComicVideoInfo;
import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class M3u8ResponseListener implements VipComicNetListener {
    final VipComicHLSDownloader hlsDownloader;

    public M3u8ResponseListener(VipComicHLSDownloader downloader) {
        this.hlsDownloader = downloader;
    }

    @Override
    public void onSuccess(String url, PoolingByteArrayOutputStream stream, int length) {
        // The text is decoded with the platform default charset, from only the first length bytes
        // of the pooled buffer.
        String content = new String(stream.getBuf(), 0, length);

        // Parsing uses the downloader's stored M3U8 URL, not the url argument. If the parse fails,
        // nothing further happens.
        if (VipComicHLSDownloader.getM3u8Parser(this.hlsDownloader).parse(VipComicHLSDownloader.getM3u8Url(this.hlsDownloader), content)) {
            M3u8Playlist playlist = VipComicHLSDownloader.getM3u8Parser(this.hlsDownloader).getPlaylist();
            if (playlist.isMaster) {
                // A master playlist with no variants ends here with no download and no callback.
                if (playlist.variants != null && playlist.variants.size() > 0) {
                    Collections.sort(playlist.variants, this.hlsDownloader.urlComparator);
                    // The loop keeps the first variant, in sorted order, whose bandwidth is at
                    // most the value from getTaskId. With 800000, 500000 and 200000 and a limit of
                    // 600000 it picks 500000. If none qualifies, element 0 stays selected.
                    StreamVariant selectedVariant = playlist.variants.get(0);

                    for (int i = 0; i < playlist.variants.size(); i++) {
                        if (playlist.variants.get(i).bandwidth <= VipComicHLSDownloader.getTaskId(this.hlsDownloader)) {
                            selectedVariant = playlist.variants.get(i);
                            break;
                        }
                    }

                    // the variant's own folder is the base of its segments
                    VipComicHLSDownloader.setM3u8Url(this.hlsDownloader, selectedVariant.url);
                    VipComicHLSDownloader.getHttpReq(this.hlsDownloader).download(selectedVariant.url, false);
                }
            } else if (playlist.segments != null && playlist.segments.size() > 0) {
                List segmentInfoList = new ArrayList();
                Iterator iterator = playlist.segments.iterator();

                while (iterator.hasNext()) {
                    // Each segment gets one VipComicVideoInfo, with the downloader's video id and
                    // title as comicId and sectionId. Its key URL is also queued in the pending
                    // list, one entry per segment, so a shared key is added repeatedly.
                    VideoSegment segment = (VideoSegment) iterator.next();
                    VipComicVideoInfo segmentInfo = new VipComicVideoInfo();
                    segmentInfo.comicId = VipComicHLSDownloader.getVideoId(this.hlsDownloader);
                    segmentInfo.sectionId = VipComicHLSDownloader.getTitle(this.hlsDownloader);
                    segmentInfo.segmentUrl = segment.url;
                    segmentInfoList.add(segmentInfo);
                    VipComicHLSDownloader.getPendingUrls(this.hlsDownloader).add(segment.keyUrl);
                }

                // Every key URL in the downloader's whole pending list is replaced in the raw text
                // by its local key path, so the text handed on points at local keys.
                iterator = VipComicHLSDownloader.getPendingUrls(this.hlsDownloader).iterator();

                while (iterator.hasNext()) {
                    String keyUrl = (String) iterator.next();
                    String localKeyUrl = VipComicFileUtil.getLocalKey(keyUrl);
                    content = content.replace(keyUrl, localKeyUrl);
                }

                // The order is: message 1 carries the rewritten text, the request object's
                // listener switches to the segment listener, message 2 is posted, and then the
                // outside listener, if one is set, receives the segment list.
                Message msg = Message.obtain(VipComicHLSDownloader.getHandler(this.hlsDownloader), 1);
                msg.obj = content;
                msg.sendToTarget();
                VipComicHLSDownloader.getHttpReq(this.hlsDownloader).setListener(VipComicHLSDownloader.getSegmentNetListener(this.hlsDownloader));
                VipComicHLSDownloader.getHandler(this.hlsDownloader).sendEmptyMessage(2);
                if (VipComicHLSDownloader.getListener(this.hlsDownloader) != null) {
                    VipComicHLSDownloader.getListener(this.hlsDownloader).onVideoInfoLoaded(segmentInfoList, VipComicHLSDownloader.getVideoId(this.hlsDownloader), VipComicHLSDownloader.getTitle(this.hlsDownloader));
                }
            }
        }
    }

    @Override
    public void onError(String url, int code, String message) {
        // There is no retry and no callback here; the failure is only logged when color-level
        // logging is on.
        if (QLog.isColorLevel()) {
            QLog.d("VipComicHLSDownloader", QLog.CLR, "get m3u8 error url " + url + " errorCode " + code + " errorMsg " + message);
        }
    }
}
