/*
 * Runnable posted to the UI thread by ComicLoadListener; it pushes a loaded comic into the
 * controller view and then calls onError(true) on that view.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.entity.Comic;

class ComicDisplayTask implements Runnable {
    final ComicLoadListener listener;
    final Comic comic;

    ComicDisplayTask(ComicLoadListener listener, Comic comic) {
        this.listener = listener;
        this.comic = comic;
    }

    @Override
    public void run() {
        // The controller is reached through the listener's package-visible field, so this task
        // holds no controller of its own.
        VipComicMediaUiController.getControllerView(listener.controller).setComic(comic);
        VipComicMediaUiController.getControllerView(listener.controller).onError(true);
    }
}
