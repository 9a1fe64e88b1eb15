/*
 * Rx flatMap step that turns a key string into a stream of the comic collections that
 * loadLocalCollections returns for it, with false as the second argument. The collections are
 * emitted one at a time, in the order the returned list holds them.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import rx.Observable;
import rx.functions.Func1;

public class CollectionQuery implements Func1<String, Observable<ComicCollection>>
{
    final VipComicWebViewPlugin plugin;
    
    public CollectionQuery(final VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }
    
    public Observable<ComicCollection> call(final String s) {
        return this.queryCollections(s);
    }
    
    public Observable<ComicCollection> queryCollections(final String s) {
        return (Observable<ComicCollection>)Observable.from((Iterable)this.plugin.comicManager.loadLocalCollections(s, false));
    }
}
