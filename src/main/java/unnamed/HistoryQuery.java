/*
 * Rx flatMap step that ignores its input string and emits, one at a time, the download histories
 * that loadDownloadHistoriesByIds returns for the fixed comicId, the current account uin and
 * sectionIds.
 */
package unnamed;

import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import rx.Observable;
import rx.functions.Func1;

public class HistoryQuery implements Func1<String, Observable<DownloadHistory>>
{
    final VipComicWebViewPlugin plugin;
    final String comicId;
    final String[] sectionIds;
    
    public HistoryQuery(final VipComicWebViewPlugin plugin, final String comicId, final String[] sectionIds) {
        this.plugin = plugin;
        this.comicId = comicId;
        this.sectionIds = sectionIds;
    }
    
    public Observable<DownloadHistory> call(final String s) {
        return this.queryHistories(s);
    }
    
    public Observable<DownloadHistory> queryHistories(final String s) {
        // The account uin is read when the query runs, not at construction, so it reflects the
        // account that is current at that moment.
        return (Observable<DownloadHistory>)Observable.from((Iterable)this.plugin.comicManager.loadDownloadHistoriesByIds(this.comicId, this.plugin.pluginRuntime.getCurrentAccountUin(), this.sectionIds));
    }
}
