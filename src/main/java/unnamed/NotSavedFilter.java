/*
 * Rx predicate that keeps only collections whose isSaveServer flag is false. Null items are
 * rejected instead of being passed on.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import rx.functions.Func1;

public class NotSavedFilter implements Func1<ComicCollection, Boolean>
{
    final VipComicWebViewPlugin plugin;
    
    public NotSavedFilter(final VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }
    
    public Boolean call(final ComicCollection comicCollection) {
        return this.isNotSaved(comicCollection);
    }
    
    public Boolean isNotSaved(final ComicCollection comicCollection) {
        return comicCollection != null && !comicCollection.isSaveServer;
    }
}
