/*
 * Rx predicate that ignores its string input. It passes only while the plugin has a business
 * observer whose hashCode equals expectedHash, a plugin runtime and a comic manager.
 */
package unnamed;

import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import rx.functions.Func1;

public class CollectionIdMatcher implements Func1<String, Boolean>
{
    final LanriNorJsPluginImpl plugin;
    final int expectedHash;
    
    public CollectionIdMatcher(final LanriNorJsPluginImpl plugin, final int expectedHash) {
        this.plugin = plugin;
        this.expectedHash = expectedHash;
    }
    
    public Boolean call(final String s) {
        return this.matches(s);
    }
    
    public Boolean matches(final String s) {
        // The && chain short-circuits, so hashCode is called only after the observer is known to
        // be non-null.
        return LanriNorJsPluginImpl.getBusinessObserver(this.plugin) != null && LanriNorJsPluginImpl.getBusinessObserver(this.plugin).hashCode() == this.expectedHash && LanriNorJsPluginImpl.getPluginRuntime(this.plugin) != null && LanriNorJsPluginImpl.getComicManager(this.plugin) != null;
    }
}
