/*
 * Forwards update bundles from the comic observable to the play activity's controller view.
 */
package unnamed;

import android.os.Bundle;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.app.VipComicObservable;

public class ComicObservableCallback extends VipComicObservable.ObCallback {
    final VipComicMediaPlayActivity activity;

    public ComicObservableCallback(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    protected void onUpdate(Bundle bundle) {
        // The controller view may not exist yet or any more; updates that arrive then are dropped,
        // not queued.
        if (activity.controllerView != null)
            activity.controllerView.postBundleMessage(bundle);
    }
}
