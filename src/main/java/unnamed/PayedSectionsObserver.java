package unnamed;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.listeners.IRequestPayedSectionsListener;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;

/**
 * Hands the reply to a buy-info query (the paid sections of a comic) to the manager's current
 * listener, then stops listening until the next request adds it again.
 */
public class PayedSectionsObserver extends VipComicBusinessObserver
{

    final VipComicSectionPreloadManager manager;

    public PayedSectionsObserver(VipComicSectionPreloadManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onCmd27(Object data)
    {
        // Removed before the listener runs, so each request gets one reply; the next request must
        // add the observer again.
        VipComicSectionPreloadManager.getPluginRuntime(manager).removeObserver(this);
        // The listener is read at reply time, so it is whichever one the manager holds now. Null
        // drops the reply.
        IRequestPayedSectionsListener listener = VipComicSectionPreloadManager.getPayedSectionsListener(manager);
        if (listener != null)
        {
            listener.onPayedSectionsResult((VipComicBusinessHandler.QueryUserBuyInfoPac)data);
        }
    }

    @Override
    public void onCmd28(Object data)
    {
        // The error path is one-shot in the same way as onCmd27.
        VipComicSectionPreloadManager.getPluginRuntime(manager).removeObserver(this);
        IRequestPayedSectionsListener listener = VipComicSectionPreloadManager.getPayedSectionsListener(manager);
        if (listener != null)
        {
            listener.onPayedSectionsError((VipComicBusinessHandler.QueryUserBuyInfoError)data);
        }
    }
}
