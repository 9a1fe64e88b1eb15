/*
 * Stand-in for the host app's tool-process event callbacks (mqq.app.IToolProcEventListener).
 */
package mqq.app;

import android.content.Intent;

public interface IToolProcEventListener {
    boolean onReceiveAccountAction(String action, Intent intent);

    boolean onReceiveLegalExitProcAction(Intent intent);

    void onBeforeExitProc();
}
