package unnamed;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.rn.VipComicRNUtils$PreLoadBundle;
import com.tencent.bitapp.bundle.BundleFacade;
import com.tencent.bitapp.bundle.BundleStruct;
import com.tencent.bitapp.bundle.BundleStructCache;
import com.tencent.bitapp.bundle.IBundleListener;

import java.lang.ref.WeakReference;

/**
 * Loads the RN bundle of the given id in the background, at least at the given version, so that
 * the first RN page opens faster.
 */
public class BundlePreloadTask implements Runnable {
    final VipComicPluginRuntime runtime;
    final int bundleId;
    final int bundleVersion;
    /**
     * Only a weak reference to this listener is handed to the loader. This field keeps the
     * listener alive as long as the task object lives.
     */
    private final IBundleListener listener = new VipComicRNUtils$PreLoadBundle();

    public BundlePreloadTask(VipComicPluginRuntime runtime, int bundleId, int bundleVersion) {
        this.runtime = runtime;
        this.bundleId = bundleId;
        this.bundleVersion = bundleVersion;
    }

    @Override
    public void run() {
        BundleStruct struct = BundleStructCache.INSTANCE.get(this.bundleId);
        // A cached struct older than requested is replaced with a fresh one holding only the id
        // and version. Example: cached 3, requested 5 loads a new struct at 5; cached 6 keeps 6.
        if (struct.module_version < this.bundleVersion) {
            struct = new BundleStruct(this.bundleId);
            struct.module_version = this.bundleVersion;
        }
        BundleFacade.loadBundle(struct, new WeakReference<IBundleListener>(this.listener));
    }
}
