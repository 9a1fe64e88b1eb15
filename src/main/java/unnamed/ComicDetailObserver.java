/*
 * Receives server replies for a ComicDetailLoadTask and passes them to its listener. A reply is
 * used only if its comic id, range, page type and detail mode match the task and this observer is
 * still registered. Replies meant for other requests are therefore ignored. Success may merge
 * stored sections into the server's section list; two error codes fall back to the local copy, and
 * other errors deliver null.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.Comic;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;

import java.util.List;

class ComicDetailObserver extends VipComicBusinessObserver
{

    final ComicDetailLoadTask owner;

    ComicDetailObserver(ComicDetailLoadTask task)
    {
        owner = task;
    }

    @Override
    public void onCmd1(Object data)
    {
        // The success payload is cast without a type check, so it must be a Comic with a non-null
        // comicId.
        Comic comic = (Comic)data;
        String comicId = comic.comicId;
        int start = comic.start;
        int end = comic.end;
        int pageType = comic.pageType;
        int detailMode = comic.detailMode;
        if (comicId.equals(owner.comicId) && start == owner.startIndex && end == owner.endIndex && pageType == owner.pageType && detailMode == owner.detailMode && VipComicManager.getPluginRuntime(owner.comicManager2).containObsever(this, true))
        {
            if (owner.preferCache)
            {
                List<String> sectionIds = owner.selectSections(comic);
                if (sectionIds == null || sectionIds.size() == 0)
                {
                    owner.listener.onComicLoaded(comic, owner.loadType);
                } else
                {
                    // The selected ids and the server's section list are combined by
                    // loadSectionsWithDownloadsFrom into the list delivered; with no ids selected,
                    // the server's comic goes out untouched.
                    comic.sectionList = owner.comicManager2.loadSectionsWithDownloadsFrom(owner.comicId, owner.chapterId, sectionIds, comic.sectionList);
                    owner.listener.onComicLoaded(comic, owner.loadType);
                }
            } else
            {
                owner.listener.onComicLoaded(comic, owner.loadType);
            }
            // Removed only after a matching reply, so a reply for another request leaves this
            // observer waiting.
            VipComicManager.getPluginRuntime(owner.comicManager2).removeObserver(this);
        }
    }

    @Override
    public void onCmd2(Object data)
    {
        if (data != null && data instanceof VipComicBusinessHandler.ComicDetailError)
        {
            VipComicBusinessHandler.ComicDetailError error = (VipComicBusinessHandler.ComicDetailError)data;
            if (owner.comicId.equals(error.comicId) && owner.startIndex == error.code && owner.endIndex == error.end && owner.pageType == error.pageType && owner.detailMode == error.detailMode && VipComicManager.getPluginRuntime(owner.comicManager2).containObsever(this, true))
            {
                // For these error codes, fall back to the local data
                if (error.resultCode == 190000 || error.resultCode == 120000)
                {
                    // A complete local copy is delivered and this observer unregistered; an
                    // incomplete one sends the query again with the last flag true and keeps it
                    // registered.
                    owner.deliverComicWithNetwork(true, false);
                } else
                {
                    owner.listener.onComicLoaded(null, owner.loadType);
                    VipComicManager.getPluginRuntime(owner.comicManager2).removeObserver(this);
                }
            }
            return;
        }
        // A null or non-error payload ends the request with null, without any matching check.
        owner.listener.onComicLoaded(null, owner.loadType);
        VipComicManager.getPluginRuntime(owner.comicManager2).removeObserver(this);
    }
}
