/*
 * Turns push messages from the comic observable into dialogs. After the base handler runs, the
 * bundle's "msg" string is passed to runtime.showComicDialog.
 */
package unnamed;

import android.os.Bundle;

import com.lanrinor.app.VipComicObservable;
import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.qphone.base.util.QLog;

public class PushObservableCallback extends VipComicObservable.ObCallback {

    final VipComicPluginRuntime runtime;

    public PushObservableCallback(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    protected void onReceivePushMsg(Bundle bundle) {
        super.onReceivePushMsg(bundle);
        // A missing "msg" key gives null, which is passed on unchanged.
        String jsonData = bundle.getString("msg");
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "onReceivePushMsg jsonData");
        }
        runtime.showComicDialog(jsonData);
    }

}
