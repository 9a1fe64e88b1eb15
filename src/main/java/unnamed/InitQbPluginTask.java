/*
 * Runnable that sends a request bundle through the plugin's transfer call and sets the manager's
 * shared initialized flag when the reply reports success.
 */
package unnamed;

import android.os.Bundle;

import com.lanrinor.Manager.VipComicPluginManager;
import com.tencent.mobileqq.pluginsdk.PluginInterface;

public class InitQbPluginTask implements Runnable {
	final VipComicPluginManager manager;
	final PluginInterface plugin;

	public InitQbPluginTask(VipComicPluginManager manager, PluginInterface plugin) {
		this.manager = manager;
		this.plugin = plugin;
	}

	@Override
	public void run() {
		Bundle bundle = new Bundle();
		bundle.putString("cacomicetinfo",
				"Remotecall_initQbPlugin");
		Bundle resultBundle = this.plugin.transfer(
				"cacomicetinfo", bundle);
		// A null reply, a missing success key or a false value leaves the flag as it was; this
		// task never clears it.
		if (resultBundle != null) {
			boolean success = resultBundle.getBoolean(
					"success", false);
			if (success) {
				VipComicPluginManager.getInitializedFlag().set(true);
			}
		}
	}
}
