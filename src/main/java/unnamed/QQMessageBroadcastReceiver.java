/*
 * Forwards broadcasts with action "com.tencent.msg.newmessage" to the runtime's comic observable
 * as push messages, passing the intent extras; other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinor.app.VipComicPluginRuntime;

public class QQMessageBroadcastReceiver extends BroadcastReceiver {

    final VipComicPluginRuntime runtime;

    public QQMessageBroadcastReceiver(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the literal first means a null action simply fails the test.
        if ("com.tencent.msg.newmessage".equals(intent.getAction())) {
            runtime.getComicObservable().notifyPushMsg(intent.getExtras());
        }
    }
}
