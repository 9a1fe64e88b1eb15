/*
 * Defers handing one payload to one observable callback: run() passes both to the static
 * ObCallback.dispatch on whatever thread runs it.
 */
package unnamed;

import com.lanrinor.app.VipComicObservable;

public class ObservableEventRunnable implements Runnable {


    final VipComicObservable.ObCallback callback;
    final Object payload;

    public ObservableEventRunnable(VipComicObservable.ObCallback callback, Object payload) {
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void run() {
        VipComicObservable.ObCallback.dispatch(callback, payload);
    }
}
