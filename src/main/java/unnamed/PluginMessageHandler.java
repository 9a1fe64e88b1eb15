package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * Brings the web plugin's messages to the main thread and hands them to the builder.
 */
public class PluginMessageHandler extends Handler {
    final VipComicWebViewBaseBuilder builder;

    public PluginMessageHandler(VipComicWebViewBaseBuilder builder) {
        // Bound to the main looper, so messages run on the main thread from whichever thread sends
        // them.
        super(Looper.getMainLooper());
        this.builder = builder;
    }

    @Override
    public void handleMessage(Message msg) {
        this.builder.handleMessage(msg);
    }
}
