/*
 * Loads a comic's detail for a range of sections, handing the listener a locally stored copy first
 * and then the server's answer. With a network, run registers a ComicDetailObserver, delivers any
 * complete local copy and still queries the server; without one, it delivers the local copy or
 * null. The observer calls back into deliverComicWithNetwork when the server reports certain
 * errors. Range selection and the shared fields come from ComicSectionLoadTask, with loadType
 * fixed to 1 here.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.Comic;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.mobileqq.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ComicDetailLoadTask extends ComicSectionLoadTask
{

    final VipComicManager comicManager2;

    public ComicDetailLoadTask(VipComicManager manager, String comicId, String chapterId, int startIndex, int endIndex, boolean preferCache, int detailMode, int pageType, 
            VipComicManager.OnComicListener listener)
    {
        super(manager);
        comicManager2 = manager;
        this.comicId = comicId;
        this.chapterId = chapterId;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pageType = pageType;
        this.detailMode = detailMode;
        this.listener = listener;
        this.preferCache = preferCache;
        loadType = 1;
        // Business handler 1 is looked up once and reused for every detail query this task sends.
        businessHandler = (VipComicBusinessHandler)VipComicManager.getPluginRuntime(manager).getBusinessHandler(1);
    }

    @Override
    public void run()
    {
        if (NetworkUtil.isNetworkAvailable(VipComicManager.getPluginRuntime(comicManager2).getApplication()))
        {
            // The observer must be registered before deliverComicWithNetwork runs, because that
            // call may send the query right away.
            observer = new ComicDetailObserver(this);
            VipComicManager.getPluginRuntime(comicManager2).addObserver(observer, true);
            deliverComicWithNetwork(true, true);
            return;
        } else
        {
            deliverComicWithNetwork(false, false);
            return;
        }
    }

    // Delivers the locally available comic; with a network, requests the detail from the server
    protected void deliverComicWithNetwork(boolean networkAvailable, boolean requestAfterCache)
    {
        // A load counts as complete only when every selected section id came back; an empty
        // selection counts as complete because both sizes are zero.
        boolean loaded;
        Comic comic = comicManager2.loadComic(comicId);
        if (comic != null)
        {
            List<String> list = selectSections(comic);
            if (list == null)
            {
                loaded = false;
            } else
            {
                if (list.size() > 0)
                {
                    if (preferCache)
                    {
                        comic.sectionList = comicManager2.loadSectionsWithDownloads(comicId, chapterId, list);
                    } else
                    {
                        comic.sectionList = comicManager2.loadSectionsByIds(comicId, list);
                    }
                } else
                {
                    comic.sectionList = new ArrayList<>();
                }
                loaded = comic.sectionList != null && comic.sectionList.size() == list.size();
            }
        } else
        {
            loaded = false;
        }
        if (loaded)
        {
            comic.start = startIndex;
            comic.end = endIndex;
            comic.pageType = pageType;
            comic.detailMode = detailMode;
            listener.onComicLoaded(comic, loadType);
            if (networkAvailable)
            {
                if (requestAfterCache)
                {
                    // The local copy was already delivered, yet the server query is still sent,
                    // with the last flag false; the observer delivers its reply as a second
                    // update.
                    businessHandler.queryComicDetail(comicId, pageType, startIndex, endIndex, detailMode, false);
                    return;
                } else
                {
                    // Reached from the observer's error fallback: the local copy stands as the
                    // final answer, so the observer is dropped.
                    VipComicManager.getPluginRuntime(comicManager2).removeObserver(observer);
                    return;
                }
            }
        } else
        if (networkAvailable)
        {
            // Nothing complete exists locally, so the query is sent with the last flag true and
            // the listener waits for the observer.
            businessHandler.queryComicDetail(comicId, pageType, startIndex, endIndex, detailMode, true);
            return;
        } else
        {
            listener.onComicLoaded(null, loadType);
            return;
        }
    }
}
