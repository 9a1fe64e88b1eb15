/*
 * Rx flat-map step that loads the stored collection records for a fixed id array under the given
 * uin and emits them one by one.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 查询漫画收藏记录Func
 */
public class ComicCollectionQuery implements Func1<String, Observable<ComicCollection>> {

    final VipComicWebViewPlugin plugin;
    final String[] ids;

    public ComicCollectionQuery(VipComicWebViewPlugin plugin, String[] ids) {
        this.plugin = plugin;
        this.ids = ids;
    }

    @Override
    public Observable<ComicCollection> call(String s) {
        return queryCollections(s);
    }

    public Observable<ComicCollection> queryCollections(String uin) {
        List<ComicCollection> list = plugin.comicManager.loadCollectionsByIds(uin, ids);
        // A list whose size differs from ids.length, as when some ids have no stored record, is
        // replaced with null, so partial results are not emitted. A null list is passed through
        // unchanged.
        return Observable.from((list == null || list.size() == ids.length) ? list : null);
    }
}
