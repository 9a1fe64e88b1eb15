/*
 * Keeps the plugin's cached download-status list, and its downloading, paused and finished counts,
 * in step with downloader events, and answers the page's download-list request. onGetDownloadList
 * replaces the cached list and replies through the stored download-list callback. The delete and
 * status handlers edit that cached list in place. Every handler that changes the list ends by
 * calling recountDownloads, so the counts always follow from the list as it stands. Apart from
 * logging, the other handlers do nothing until a list has been cached.
 */
package unnamed;

import com.lanrinor.downloader.VipComicDownloadStatus;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadObserver extends VipComicDownloaderObserver
{
    final LanriNorJsPluginImpl plugin;
    
    public DownloadObserver(final LanriNorJsPluginImpl plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public void onGetDownloadList(final ArrayList<VipComicDownloadStatus> list, final boolean success) {
        // A reply is sent only when a download-list callback is stored and the current activity's
        // hashCode matches the stored hash. Otherwise the event is dropped with a log line and the
        // cached list is left unchanged.
        if (LanriNorJsPluginImpl.getDownloadListCallback(this.plugin) == null || LanriNorJsPluginImpl.getWebViewRuntime(this.plugin).getActivity().hashCode() != LanriNorJsPluginImpl.getDownloadListHash(this.plugin)) {
            if (QLog.isColorLevel()) {
                QLog.d("lanrinor.downloader.VipComicDownloaderObserver", QLog.CLR, "callback is unavailable.");
            }
            return;
        }
        // A failed load sets the cache to null, so the other handlers ignore events until a later
        // load succeeds.
        LanriNorJsPluginImpl.setDownloadStatusList(this.plugin, success ? list : null);
        this.recountDownloads();
        // The reply always carries code 0 and "ok". data is added whenever list is non-null, even
        // when success is false.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 0);
            jsonObject.put("message", "ok");
            if (list != null) {
                final JSONArray value = new JSONArray();
                for (final VipComicDownloadStatus vipComicDownloadStatus : list) {
                    final JSONObject jsonObject2 = new JSONObject();
                    // Keys are filled from these fields: id from tag, name from filePath, type
                    // from retryCount, coverImg from fileName, and totalDownloadSize from
                    // startTime.
                    jsonObject2.put("id", vipComicDownloadStatus.tag);
                    jsonObject2.put("name", vipComicDownloadStatus.filePath);
                    jsonObject2.put("type", vipComicDownloadStatus.retryCount);
                    jsonObject2.put("coverImg", vipComicDownloadStatus.fileName);
                    // Snapshot fields are written only when the entry has a snapshot, so an entry
                    // without one is still reported.
                    if (vipComicDownloadStatus.snapshot != null) {
                        // classifyStatusOf in the plugin turns the snapshot into the reported
                        // downloadStatus value.
                        jsonObject2.put("downloadStatus", LanriNorJsPluginImpl.classifyStatusOf(this.plugin, vipComicDownloadStatus.snapshot));
                        jsonObject2.put("downloadSectionCount", vipComicDownloadStatus.snapshot.sectionCount);
                        jsonObject2.put("downloadSize", vipComicDownloadStatus.snapshot.downloadSize);
                    }
                    jsonObject2.put("totalDownloadSize", vipComicDownloadStatus.startTime);
                    value.put((Object)jsonObject2);
                }
                jsonObject.put("data", (Object)value);
            }
            LanriNorJsPluginImpl.invokeSendCallback(this.plugin, LanriNorJsPluginImpl.getDownloadListCallback(this.plugin), jsonObject.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    // Recounts downloading, paused and finished entries from the cached status list.
    private void recountDownloads() {
        // All three counts are reset to zero first, so each call recomputes them from scratch
        // instead of adding to earlier totals.
        LanriNorJsPluginImpl.setDownloadingCount(this.plugin, 0);
        LanriNorJsPluginImpl.setPausedCount(this.plugin, 0);
        LanriNorJsPluginImpl.setDoneCount(this.plugin, 0);
        if (LanriNorJsPluginImpl.getDownloadStatusList(this.plugin) != null) {
            for (final VipComicDownloadStatus vipComicDownloadStatus : LanriNorJsPluginImpl.getDownloadStatusList(this.plugin)) {
                // Null entries and entries without a snapshot are not counted in any bucket.
                if (vipComicDownloadStatus != null && vipComicDownloadStatus.snapshot != null) {
                    // An entry counts as downloading if it has any downloading or waiting items,
                    // otherwise as paused if any items are paused, otherwise as finished. For
                    // example, downloading 0, waiting 0, paused 2 counts as paused, and
                    // downloading 0, waiting 1 counts as downloading.
                    if (vipComicDownloadStatus.snapshot.downloadingCount <= 0 && vipComicDownloadStatus.snapshot.waitingCount <= 0) {
                        if (vipComicDownloadStatus.snapshot.pausedCount > 0) {
                            LanriNorJsPluginImpl.postIncrementPausedCount(this.plugin);
                        }
                        else {
                            LanriNorJsPluginImpl.postIncrementDoneCount(this.plugin);
                        }
                    }
                    else {
                        LanriNorJsPluginImpl.postIncrementDownloadingCount(this.plugin);
                    }
                }
            }
        }
    }
    
    @Override
    public void onDeleteDownloads(final ArrayList<String> list, final long timestamp, final boolean success) {
        if (!success || list == null || LanriNorJsPluginImpl.getDownloadStatusList(this.plugin) == null) {
            if (QLog.isColorLevel()) {
                QLog.d("lanrinor.downloader.VipComicDownloaderObserver", QLog.CLR, "download list is not ready.");
            }
            return;
        }
        // Tags go into a set for constant-time lookup. Matching entries are gathered into a
        // separate list and removed after the loop, because removing from a standard list while
        // iterating it with for-each throws ConcurrentModificationException.
        final HashSet<String> set = new HashSet<String>(list);
        final ArrayList<VipComicDownloadStatus> list2 = new ArrayList<VipComicDownloadStatus>();
        for (final VipComicDownloadStatus vipComicDownloadStatus : LanriNorJsPluginImpl.getDownloadStatusList(this.plugin)) {
            if (set.contains(vipComicDownloadStatus.tag)) {
                list2.add(vipComicDownloadStatus);
            }
        }
        LanriNorJsPluginImpl.getDownloadStatusList(this.plugin).removeAll(list2);
        this.recountDownloads();
    }
    
    @Override
    public void onComicStatusMapLoaded(final HashMap<String, VipComicStatus> hashMap, final boolean success) {
        if (!success || hashMap == null || LanriNorJsPluginImpl.getDownloadStatusList(this.plugin) == null) {
            if (QLog.isColorLevel()) {
                QLog.d("lanrinor.downloader.VipComicDownloaderObserver", QLog.CLR, "download list is not ready.");
            }
            return;
        }
        // Entries whose tag is missing from the map keep their previous snapshot.
        for (final VipComicDownloadStatus vipComicDownloadStatus : LanriNorJsPluginImpl.getDownloadStatusList(this.plugin)) {
            if (hashMap.containsKey(vipComicDownloadStatus.tag)) {
                vipComicDownloadStatus.snapshot = hashMap.get(vipComicDownloadStatus.tag);
            }
        }
        this.recountDownloads();
    }
    
    @Override
    public void onComicStatusChanged(final HashMap<String, String> hashMap, final boolean success, final VipComicStatus snapshot) {
        if (!success || snapshot == null || LanriNorJsPluginImpl.getDownloadStatusList(this.plugin) == null) {
            if (QLog.isColorLevel()) {
                QLog.d("lanrinor.downloader.VipComicDownloaderObserver", QLog.CLR, "download list is not ready.");
            }
            return;
        }
        for (final VipComicDownloadStatus vipComicDownloadStatus : LanriNorJsPluginImpl.getDownloadStatusList(this.plugin)) {
            // Only the first entry whose tag equals the snapshot's comicId is updated, and the
            // loop stops there.
            if (vipComicDownloadStatus.tag.equals(snapshot.comicId)) {
                vipComicDownloadStatus.snapshot = snapshot;
                break;
            }
        }
        this.recountDownloads();
    }
    
    @Override
    public void onComicStatusUpdate(final VipComicStatus snapshot, final boolean success) {
        if (!success || snapshot == null || LanriNorJsPluginImpl.getDownloadStatusList(this.plugin) == null) {
            if (QLog.isColorLevel()) {
                QLog.d("lanrinor.downloader.VipComicDownloaderObserver", QLog.CLR, "download list is not ready.");
            }
            return;
        }
        for (final VipComicDownloadStatus vipComicDownloadStatus : LanriNorJsPluginImpl.getDownloadStatusList(this.plugin)) {
            // As in onComicStatusChanged, only the first entry with a matching tag receives the
            // new snapshot.
            if (vipComicDownloadStatus.tag.equals(snapshot.comicId)) {
                vipComicDownloadStatus.snapshot = snapshot;
                break;
            }
        }
        this.recountDownloads();
    }
}
