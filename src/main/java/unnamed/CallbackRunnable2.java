package unnamed;

import com.lanrinor.app.VipComicObservable;

/**
 * Wraps a dispatch of payload to callback so it can be posted and run later.
 */
public class CallbackRunnable2 implements Runnable {


    final VipComicObservable.ObCallback callback;
    final Object payload;

    public CallbackRunnable2(VipComicObservable.ObCallback callback, Object payload) {
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void run() {
        VipComicObservable.ObCallback.dispatch(callback, payload);
    }
}
