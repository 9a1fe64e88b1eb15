/*
 * Loads a comic with the sections of one index range and reports it to an OnComicListener, taking
 * the server reply or falling back to locally stored sections. run either sends a detail query at
 * once, tries local data first when cachedOnly is set, or, offline, delivers what is stored.
 * selectSections turns the start and end indexes into section ids according to pageType, and
 * deliverComic checks that every id could be loaded. The fields are shared with the
 * ComicDetailLoadTask subclass and read by the observers that handle the server reply.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.Comic;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.mobileqq.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ComicSectionLoadTask
    implements Runnable
{

    final VipComicManager comicManager;
    boolean cachedOnly;
    String chapterId;
    VipComicBusinessHandler businessHandler;
    int curSectionIndex;
    int detailMode;
    int endIndex;
    String extraParam;
    String comicId;
    boolean preferCache;
    VipComicBusinessObserver observer;
    int loadType;
    VipComicManager.OnComicListener listener;
    int pageType;
    int sourceType;
    int startIndex;

    /**
     * Subclass constructor: sets only the defaults and the manager; the subclass fills in the
     * request fields and the business handler.
     */
    ComicSectionLoadTask(VipComicManager manager)
    {
        preferCache = true;
        businessHandler = null;
        observer = null;
        loadType = 0;
        comicManager = manager;
    }

    public ComicSectionLoadTask(VipComicManager manager, int startIndex, int endIndex, String comicId, String chapterId, int pageType, int detailMode, 
            VipComicManager.OnComicListener listener, boolean preferCache, int loadType, int curSectionIndex, boolean cachedOnly, 
            int sourceType, String extraParam)
    {
        this.preferCache = true;
        businessHandler = null;
        observer = null;
        this.loadType = 0;
        comicManager = manager;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.comicId = comicId;
        this.chapterId = chapterId;
        this.pageType = pageType;
        this.detailMode = detailMode;
        this.listener = listener;
        this.preferCache = preferCache;
        this.loadType = loadType;
        this.curSectionIndex = curSectionIndex;
        this.cachedOnly = cachedOnly;
        this.sourceType = sourceType;
        this.extraParam = extraParam;
        businessHandler = (VipComicBusinessHandler)VipComicManager.getPluginRuntime(manager).getBusinessHandler(1);
    }

    @Override
    public void run()
    {
        if (NetworkUtil.isNetworkAvailable(VipComicManager.getPluginRuntime(comicManager).getApplication()))
        {
            // The observer is built even when cachedOnly is set, because deliverComic registers it
            // if local data turns out incomplete.
            observer = new ComicSectionDetailObserver(this, comicId, startIndex, endIndex, pageType, detailMode);
            if (cachedOnly)
            {
                deliverComic(true);
                return;
            }
            VipComicManager.getPluginRuntime(comicManager).addObserver(observer, true);
            // Only a request with start and end both 2 and a non-empty extraParam sets the last
            // query flag to true.
            if (startIndex == 2 && endIndex == 2 && !TextUtils.isEmpty(extraParam))
            {
                businessHandler.queryComicDetail(comicId, pageType, startIndex, endIndex, detailMode, true);
                return;
            } else
            {
                businessHandler.queryComicDetail(comicId, pageType, startIndex, endIndex, detailMode, false);
                return;
            }
        } else
        {
            deliverComic(false);
            return;
        }
    }

    // Section ids in the requested range; null on an unknown page type or any error
    protected List<String> selectSections(Comic comic)
    {
        List<String> sections;
        try
        {
            // Indexes are 1-based and inclusive: start 3 and end 5 select subList(2, 5), the third
            // to fifth ids.
            List<String> allSectionIds = comic.getSectionIdListAll();
            sections = new ArrayList<>();
            if (pageType == 0)
            {
                if (comic.isChapterSplit)
                {
                    // Add up chapter sizes until the end index is reached
                    int count = 0;
                    // Example: chapter sizes 5, 4, 6 and end 7 give count 5, then 9, which stops
                    // the loop. With 15 ids in all, last is 9, so start 3 selects ids 3 through 9,
                    // running to the end of the chapter that holds the end index.
                    for (int chapter = 1; chapter <= comic.chapterList.size(); chapter++)
                    {
                        count = comic.chapterList.get(chapter - 1).sectionIdList.size() + count;
                        if (count >= endIndex)
                        {
                            break;
                        }
                    }
                    int last = count > allSectionIds.size() ? allSectionIds.size() : count;
                    sections.addAll(allSectionIds.subList(startIndex - 1, last));
                } else
                {
                    if (endIndex > allSectionIds.size())
                    {
                        // Clamping writes back to the endIndex field, so the clamped value is what
                        // deliverComic later stores in comic.end; 10 ids with end 12 yield end 10.
                        endIndex = allSectionIds.size();
                    }
                    sections.addAll(allSectionIds.subList(startIndex - 1, endIndex));
                }
            } else
            if (pageType == 1)
            {
                // An out-of-range start leaves an empty, non-null list, which deliverComic treats
                // as complete.
                if (startIndex > 0 && startIndex <= allSectionIds.size())
                {
                    if (endIndex > allSectionIds.size())
                    {
                        endIndex = allSectionIds.size();
                    }
                    sections.addAll(allSectionIds.subList(startIndex - 1, endIndex));
                }
            } else
            if (pageType == 2)
            {
                // Here the indexes count chapters: start 2 and end 3 add the ids of the second and
                // third chapters, stopping early if the comic has fewer.
                for (int chapter = startIndex - 1; chapter < endIndex && chapter < comic.chapterList.size(); chapter++)
                {
                    sections.addAll(comic.chapterList.get(chapter).sectionIdList);
                }
            } else
            {
                VipComicManager.log(comicManager, (new StringBuilder()).append("error , pageType = ").append(pageType).append(" , and isChapterSplit = ").append(comic.isChapterSplit).toString());
                sections = null;
            }
        }
        catch (Exception exception)
        {
            // A start below 1 or past the end makes subList throw and lands here, yielding null
            // just like an unknown page type.
            exception.printStackTrace();
            sections = null;
        }
        return sections;
    }

    protected void deliverComic(boolean networkAvailable)
    {
        boolean loaded = false;
        Comic comic = comicManager.loadComic(comicId);
        if (comic != null)
        {
            List<String> list = selectSections(comic);
            if (list != null)
            {
                if (list.size() > 0)
                {
                    if (preferCache)
                    {
                        comic.sectionList = comicManager.loadSectionsWithDownloads(comicId, chapterId, list);
                    } else
                    {
                        comic.sectionList = comicManager.loadSectionsByIds(comicId, list);
                    }
                } else
                {
                    comic.sectionList = new ArrayList<>();
                }
                // Complete means one loaded section per selected id.
                if (comic.sectionList != null && comic.sectionList.size() == list.size())
                {
                    loaded = true;
                }
            }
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
                // Local data fully answered the request, so the observer is dropped without
                // sending a query.
                VipComicManager.getPluginRuntime(comicManager).removeObserver(observer);
            }
        } else
        if (networkAvailable)
        {
            // Registers before querying; this is also the path for cachedOnly tasks whose local
            // data is incomplete.
            VipComicManager.getPluginRuntime(comicManager).addObserver(observer, true);
            businessHandler.queryComicDetail(comicId, pageType, startIndex, endIndex, detailMode, true);
            return;
        } else
        {
            // Offline and incomplete: the listener still gets the comic, which may be null or
            // carry a partial section list.
            listener.onComicLoaded(comic, loadType);
            VipComicManager.log(comicManager, (new StringBuilder()).append("curSectionIndex = ").append(curSectionIndex).append(", start = ").append(startIndex).append(" , end = ").append(endIndex).toString());
            // Message 1000 goes to the main handler only when the current section index lies
            // within the range, for example index 4 with range 3 to 5.
            if (curSectionIndex >= startIndex && curSectionIndex <= endIndex)
            {
                VipComicManager.getMainHandler(comicManager).sendEmptyMessage(1000);
                return;
            }
        }
    }
}
