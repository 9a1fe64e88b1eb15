package unnamed;

import com.lanrinor.rn.VipComicRNUtils$PreLoadBundle;
import com.tencent.bitapp.bundle.Bundle;
import com.tencent.bitapp.manager.BitAppInstanceManager;

/**
 * On the UI thread, loads the preloaded bundle into the running RN instance, when there is one.
 */
public class BundleLoadedTask implements Runnable {
    final VipComicRNUtils$PreLoadBundle listener;
    final Bundle bundle;

    public BundleLoadedTask(VipComicRNUtils$PreLoadBundle listener, Bundle bundle) {
        this.listener = listener;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // With no running instance the bundle is dropped and the listener is not called.
        BitAppInstanceManager instance = BitAppInstanceManager.getInstance();
        if (instance != null) {
            instance.loadBundle(this.bundle, this.listener, false);
        }
    }
}
