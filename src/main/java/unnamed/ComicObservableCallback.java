package unnamed;

import android.os.Bundle;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.app.VipComicObservable$ObCallback;

public class ComicObservableCallback extends VipComicObservable$ObCallback {
    final VipComicMediaPlayActivity activity;

    public ComicObservableCallback(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    protected void onCallback(Bundle bundle) {
        if (activity.controllerView != null)
            activity.controllerView.handleCallback(bundle);
    }
}
