package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * The favourites screen's main-thread handler: each message goes to the fragment's handleMessage.
 */
public class FavUiHandler extends Handler {
    final VipComicFavFragment fragment;

    public FavUiHandler(VipComicFavFragment fragment) {
        // Bound to the main looper, so messages run on the UI thread whichever thread creates the
        // handler.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.handleMessage(msg);
    }
}
