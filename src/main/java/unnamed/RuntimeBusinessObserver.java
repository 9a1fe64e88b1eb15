/*
 * Routes both the onCmd37 and onCmd38 callbacks to the runtime's handleGiftData, passing the
 * response object through without casting it.
 */
package unnamed;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.sso.VipComicBusinessObserver;

public class RuntimeBusinessObserver extends VipComicBusinessObserver {

    final VipComicPluginRuntime runtime;

    public RuntimeBusinessObserver(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void onCmd37(Object pac) {
        runtime.handleGiftData(pac);
    }

    @Override
    public void onCmd38(Object pac) {
        runtime.handleGiftData(pac);
    }
}
