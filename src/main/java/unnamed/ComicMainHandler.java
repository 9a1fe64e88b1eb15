/*
 * Handles the comic manager's messages on the looper it is given. Only what 1000 has an action, a
 * toast; every other code returns at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;

public class ComicMainHandler extends Handler
{

    final VipComicManager comicManager;

    public ComicMainHandler(VipComicManager manager, Looper looper)
    {
        // Messages are handled on this looper's thread, so the toast call runs there.
        super(looper);
        comicManager = manager;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        // No network and the wanted sections are not cached
        case 1000: 
            VipComicPluginManager.getInstance().showToast("\u518d\u5237\u4e5f\u6ca1\u7f51\uff0c\u4e0d\u5982\u601d\u8003\u4e00\u4e0b\u4eba\u751f\uff1f", 1);
            break;
        }
    }
}
