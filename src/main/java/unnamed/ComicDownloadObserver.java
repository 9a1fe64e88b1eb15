/*
 * Keeps the plugin's cached download list and its downloading, paused and done counters in step
 * with downloader events, and answers the page's download-list request. onGetDownloadList replaces
 * the cached list and sends it to the stored JS callback, while the delete and status callbacks
 * edit that cached list in place. After each change refreshDownloadState recounts every entry, so
 * the counters always come from the list rather than being adjusted per event. Every handler
 * except onGetDownloadList only logs when the list has not been loaded.
 */
package unnamed;

import com.lanrinor.downloader.VipComicDownloadStatus;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComicDownloadObserver extends VipComicDownloaderObserver {

    final VipComicWebViewPlugin plugin;

    public ComicDownloadObserver(VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onGetDownloadList(ArrayList<VipComicDownloadStatus> downloads, boolean isSuccess) {

        // The reply goes out only if a callback is stored and the current activity's hash matches
        // the stored download activity hash. A list arriving under any other activity is dropped
        // with a log line.
        if (VipComicWebViewPlugin.getDownloadCallback(plugin) != null && plugin.mRuntime.getActivity().hashCode() == VipComicWebViewPlugin.getDownloadActivityHash(plugin)) {
            // On failure the cache is set to null, so later delete and status events are skipped
            // until a successful load.
            VipComicWebViewPlugin.setDownloadStatusList(plugin, isSuccess ? downloads : null);

            refreshDownloadState();

            try {
                JSONObject data = new JSONObject();
                data.put("code", 0);
                data.put("message", "ok");

                // The data array is built whenever downloads is non-null, independent of
                // isSuccess. Otherwise the reply carries code 0 and no data key.
                if (downloads != null) {
                    JSONArray array = new JSONArray();

                    for (VipComicDownloadStatus d : downloads) {
                        JSONObject item = new JSONObject();
                        // JSON keys are filled from differently named status fields: id from tag,
                        // name from filePath, type from retryCount, coverImg from fileName and
                        // totalDownloadSize from startTime.
                        item.put("id", d.tag);
                        item.put("name", d.filePath);
                        item.put("type", d.retryCount);
                        item.put("coverImg", d.fileName);
                        // An entry with a null snapshot has no status, section count or size yet.
                        if (d.snapshot != null) {
                            item.put("downloadStatus", VipComicWebViewPlugin.getDownloadState(plugin, d.snapshot));
                            item.put("downloadSectionCount", d.snapshot.sectionCount);
                            item.put("downloadSize", d.snapshot.downloadSize);
                        }
                        item.put("totalDownloadSize", d.startTime);
                        array.put(item);
                    }
                    data.put("data", array);
                }
                plugin.callJs(VipComicWebViewPlugin.getDownloadCallback(plugin), new String[]{data.toString()});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "callback is unavailable.");
        }
    }

    /**
     * Resets all three counters, then classifies each non-null entry that has a snapshot. Any
     * downloading or waiting section makes it downloading; otherwise any paused section makes it
     * paused; otherwise it is done. Entries without a snapshot are not counted. Example:
     * downloading 0, waiting 2 and paused 1 counts as downloading.
     */
    private void refreshDownloadState() {
        VipComicWebViewPlugin.setDownloadingCount(plugin, 0);
        VipComicWebViewPlugin.setDoneCount(plugin, 0);
        VipComicWebViewPlugin.setPausedCount(plugin, 0);

        if (VipComicWebViewPlugin.getDownloadStatusList(plugin) != null) {
            for (VipComicDownloadStatus it : VipComicWebViewPlugin.getDownloadStatusList(plugin)) {
                if (it != null && it.snapshot != null) {
                    if (it.snapshot.downloadingCount > 0 || it.snapshot.waitingCount > 0) {
                        VipComicWebViewPlugin.incrementDownloadingCount(plugin);
                    } else if (it.snapshot.pausedCount > 0) {
                        VipComicWebViewPlugin.incrementPausedCount(plugin);
                    } else {
                        VipComicWebViewPlugin.incrementDoneCount(plugin);
                    }
                }
            }
        }
    }

    @Override
    public void onDeleteDownloads(ArrayList<String> bookIds, long size, boolean isSuccess) {
        if (isSuccess && bookIds != null && VipComicWebViewPlugin.getDownloadStatusList(plugin) != null) {
            // A HashSet keeps each membership test constant time. Matches are gathered first and
            // removed afterwards, because removing inside the for-each could throw
            // ConcurrentModificationException.
            Set<String> ids = new HashSet<>(bookIds);
            List<VipComicDownloadStatus> toBeRemoved = new ArrayList<>();

            for (VipComicDownloadStatus item : VipComicWebViewPlugin.getDownloadStatusList(plugin)) {
                if (ids.contains(item.tag)) {
                    toBeRemoved.add(item);
                }
            }
            VipComicWebViewPlugin.getDownloadStatusList(plugin).removeAll(toBeRemoved);
            refreshDownloadState();
        } else if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "download list is not ready.");
        }
    }

    @Override
    public void onComicStatusMapLoaded(HashMap<String, VipComicStatus> downloadQueue, boolean isSuccess) {
        if (isSuccess && downloadQueue != null && VipComicWebViewPlugin.getDownloadStatusList(plugin) != null) {
            for (VipComicDownloadStatus item : VipComicWebViewPlugin.getDownloadStatusList(plugin)) {
                // Only entries present in the map get a new snapshot; the rest keep their previous
                // one.
                if (downloadQueue.containsKey(item.tag)) {
                    item.snapshot = downloadQueue.get(item.tag);
                }
            }
            refreshDownloadState();
        } else if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "download list is not ready.");
        }
    }

    @Override
    public void onComicStatusChanged(HashMap<String, String> imgUrls, boolean isSuccess, VipComicStatus status) {
        if (isSuccess && status != null && VipComicWebViewPlugin.getDownloadStatusList(plugin) != null) {
            for (VipComicDownloadStatus item : VipComicWebViewPlugin.getDownloadStatusList(plugin)) {
                // Only the first entry whose tag equals the comic id is updated, so a duplicate
                // later in the list keeps its old snapshot.
                if (item.tag.equals(status.comicId)) {
                    item.snapshot = status;
                    break;
                }
            }
            refreshDownloadState();
        } else if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "download list is not ready.");
        }
    }

    @Override
    public void onComicStatusUpdate(VipComicStatus downloadStatus, boolean isSuccess) {
        if (isSuccess && downloadStatus != null && VipComicWebViewPlugin.getDownloadStatusList(plugin) != null) {
            for (VipComicDownloadStatus item : VipComicWebViewPlugin.getDownloadStatusList(plugin)) {
                // The same first-match update as onComicStatusChanged, here driven by a single
                // status without image URLs.
                if (item.tag.equals(downloadStatus.comicId)) {
                    item.snapshot = downloadStatus;
                    break;
                }
            }
            refreshDownloadState();
        } else if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "download list is not ready.");
        }
    }
}
