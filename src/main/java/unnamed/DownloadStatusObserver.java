/*
 * Keeps the download selection screen in step with downloader events for the comic that the
 * activity shows. Section error and finish events go to refreshSection, which updates and rebinds
 * a visible section cell or, when none is on screen, the stored comic's section list. A loaded
 * section map is stored before handler message 3 is posted, a failed load posts message 4, and
 * status updates feed the download count.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.VipComicDownloadSelectActivity$ComicChapterViewHolder;
import com.lanrinor.activity.VipComicDownloadSelectActivity$ComicSectionViewHolder;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.ComicSection;

import java.util.HashMap;
import java.util.Iterator;

public class DownloadStatusObserver extends VipComicDownloaderObserver
{

	final VipComicDownloadSelectActivity activity;

	public DownloadStatusObserver(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity)
	{
		super();
		activity = vipcomicdownloadselectactivity;
	}

	/**
	 * Scans every list child. Each chapter row holds a grid of section cells, and the first cell
	 * in a row whose comic and section ids both equal the event's takes the new downloadHistory
	 * and is rebound. The flag records whether any visible cell changed, and later rows are still
	 * scanned.
	 */
	private void refreshSection(ComicSection comicsection)
	{
		boolean flag = false;
		int i = 0;
		do
		{
			if (i >= VipComicDownloadSelectActivity.getListView(activity).getChildCount())
			{
				VipComicDownloadSelectActivity.accessLogInfo(activity,
						(new StringBuilder()).append("isHandled = ").append(flag).toString());
				// no visible item matched, so update the cached section list instead
				if (!flag)
				{
					// The first cached section with matching comic and section ids takes the
					// history; if none match, the loop simply reaches the end of the list.
					Iterator iterator = VipComicDownloadSelectActivity.getComic(activity).sectionList.iterator();
					do
					{
						if (!iterator.hasNext())
							break;
						ComicSection comicsection1 = (ComicSection)iterator.next();
						if (comicsection1.comicId.equals(comicsection.comicId)
							&& comicsection1.sectionId.equals(comicsection.sectionId))
						{
							comicsection1.downloadHistory = comicsection.downloadHistory;
							break;
						}
					} while (true);
				}
				break;
			}
			Object obj = VipComicDownloadSelectActivity.getListView(activity).getChildAt(i).getTag();
			if (obj != null && (obj instanceof VipComicDownloadSelectActivity$ComicChapterViewHolder))
			{
				obj = (VipComicDownloadSelectActivity$ComicChapterViewHolder)obj;
				for (int j = 0; j < ((VipComicDownloadSelectActivity$ComicChapterViewHolder) (obj)).sectionGrid.getChildCount(); j++)
				{
					VipComicDownloadSelectActivity$ComicSectionViewHolder comicsectionviewholder = (VipComicDownloadSelectActivity$ComicSectionViewHolder)((VipComicDownloadSelectActivity$ComicChapterViewHolder) (obj)).sectionGrid.getChildAt(j).getTag();
					// TextUtils.equals treats two nulls as equal, so ids that are both missing
					// still count as a match.
					if (!TextUtils.equals(comicsection.comicId, comicsectionviewholder.section.comicId)
						|| !TextUtils.equals(comicsection.sectionId, comicsectionviewholder.section.sectionId))
						continue;
					comicsectionviewholder.section.downloadHistory = comicsection.downloadHistory;
					activity.bindSectionView(comicsectionviewholder);
					flag = true;
					break;
				}
			}
			i++;
		} while (true);
	}

	@Override
	public void onComicSectionTaskError(ComicSection comicsection,
										   int i, String s)
	{
		// Null sections, sections of other comics and the case with no stored comic are ignored;
		// refreshSection reads the stored comic's section list.
		if (comicsection != null
			&& VipComicDownloadSelectActivity.getComicId(activity).equals(comicsection.comicId)
			&& VipComicDownloadSelectActivity.getComic(activity) != null)
		{
			VipComicDownloadSelectActivity.accessLogInfo(activity, (new StringBuilder()).append("onComicSectionTaskError , mComicSection.name = \u7B2C").append(comicsection.sectionIndex).append("\u8BDD").toString());
			refreshSection(comicsection);
		}
	}

	@Override
	public void onComicSectionTaskFinish(ComicSection comicsection, long l)
	{
		if (comicsection != null
			&& VipComicDownloadSelectActivity.getComicId(activity).equals(comicsection.comicId)
			&& VipComicDownloadSelectActivity.getComic(activity) != null)
		{
			VipComicDownloadSelectActivity.accessLogInfo(activity,
					(new StringBuilder()).append("onComicSectionTaskFinish , mComicSection.name = \u7B2C").append(comicsection.sectionIndex).append("\u8BDD").toString());
			refreshSection(comicsection);
		}
	}

	@Override
	public void onComicSectionMapLoaded(HashMap<String, ComicSection> hashmap, boolean flag)
	{
		// The flag reports whether loading succeeded; only then is the map stored.
		if (flag)
		{
			VipComicDownloadSelectActivity.setSectionMap(activity, hashmap);
			VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(3);
			return;
		} else
		{
			VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(4);
			VipComicDownloadSelectActivity.accessLogInfo(activity, "\u83B7\u53D6\u6F2B\u753B\u4E0B\u8F7D\u72B6\u6001\u5931\u8D25");
			return;
		}
	}

	@Override
	public void onComicStatusUpdate(VipComicStatus vipcomicstatus,
									  boolean flag)
	{
		// Only successful updates for the shown comic count, and only once a comic is loaded and
		// the source is not 1; false is passed on to the count update.
		if (flag && vipcomicstatus != null
			&& VipComicDownloadSelectActivity.getComic(activity) != null
				&& VipComicDownloadSelectActivity.getSource(activity) != 1
				&& TextUtils.equals(VipComicDownloadSelectActivity.getComicId(activity), vipcomicstatus.comicId))
			VipComicDownloadSelectActivity.accessUpdateDownloadCount(activity, vipcomicstatus, false);
	}
}
