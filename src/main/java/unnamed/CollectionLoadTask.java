/*
 * Loads the saved collection record for one comic on whatever thread runs this task and, if one
 * exists, attaches it to the controller's current video info, where
 * MediaControllerListenerImpl.onBack later reads and saves it.
 */
package unnamed;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.entity.ComicCollection;

public class CollectionLoadTask implements Runnable {

    final VipComicMediaUiController controller;
    final String comicId;

    public CollectionLoadTask(VipComicMediaUiController controller, String comicId) {
        this.controller = controller;
        this.comicId = comicId;
    }

    @Override
    public void run() {
        // The account key is the runtime's long account uin as a decimal string; a null result
        // leaves any earlier collection in place.
        ComicCollection collection = VipComicMediaUiController.getComicManager(controller)
                .loadComicCollection(String.valueOf(VipComicPluginManager.getInstance().getRuntime().getLongAccountUin()), comicId);
        if (collection != null) {
            VipComicMediaUiController.getVideoInfo(controller).collection = collection;
        }
    }
}
