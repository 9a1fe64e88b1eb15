package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emits the account's stored collection records of the requested ids. As in the web plugin's
 * query, records are emitted only when there is exactly one per requested id.
 */
public class CollectStatusFlatMap implements Func1<String, Observable<ComicCollection>> {
    final LanriNorJsPluginImpl plugin;
    final String[] ids;

    public CollectStatusFlatMap(LanriNorJsPluginImpl plugin, String[] ids) {
        this.plugin = plugin;
        this.ids = ids;
    }

    @Override
    public Observable<ComicCollection> call(String uin) {
        List<ComicCollection> list = LanriNorJsPluginImpl.getComicManager(this.plugin).loadCollectionsByIds(uin, this.ids);
        // A list whose size differs from ids.length is passed on as null. Example: 3 ids with 2
        // records found gives null.
        return Observable.from((list == null || list.size() == this.ids.length) ? list : null);
    }
}
