/*
 * Relays screen-on and screen-off broadcasts to the runtime's comic observable as notifyScreenOn
 * and notifyScreenOff; any other action is ignored. The platform action strings are written out
 * literally and compared literal-first, so a null action matches neither branch.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinor.app.VipComicPluginRuntime;

public class ScreenStateReceiver extends BroadcastReceiver {
    final VipComicPluginRuntime runtime;

    public ScreenStateReceiver(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            runtime.getComicObservable().notifyScreenOn();
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            runtime.getComicObservable().notifyScreenOff();
        }
    }
}
