/*
 * Maps a DownloadHistory to a sectionID and status pair for the page, collapsing the stored status
 * into a 1 or 0 flag.
 */
package unnamed;

import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONObject;

import rx.functions.Func1;

public class HistoryToJsonMapper implements Func1<DownloadHistory, JSONObject>
{
    final VipComicWebViewPlugin plugin;
    
    public HistoryToJsonMapper(final VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }
    
    public JSONObject call(final DownloadHistory downloadHistory) {
        return this.historyToJson(downloadHistory);
    }
    
    public JSONObject historyToJson(final DownloadHistory downloadHistory) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sectionID", (Object)downloadHistory.historySectionId);
            // Only the stored value 104 reports 1; any other value, such as 103 or 0, reports 0.
            jsonObject.put("status", (downloadHistory.status == 104) ? 1 : 0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }
}
