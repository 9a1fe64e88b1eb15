/*
 * Merges fresh read permissions into the comic that the download selection activity already holds,
 * once detail data with the same comic id and range arrives. On a matching, complete reply each
 * stored section's canRead flag is updated and the observer unregisters; mismatched or incomplete
 * replies are logged and it stays registered. It posts no handler message, and its error callback
 * only logs.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.sso.VipComicBusinessHandler.ComicDetailError;
import com.lanrinor.sso.VipComicBusinessObserver;

import java.util.Iterator;

public class ComicSectionObserver extends VipComicBusinessObserver
{

	final VipComicDownloadSelectActivity activity;

	public ComicSectionObserver(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		String s, int i, int j)
	{
		super(s, i, j);
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onCmd1(Object obj)
	{
		if (obj instanceof Comic)
		{
			if (key.equals(((Comic)obj).comicId)
				&& ((Comic)obj).start == arg1
				&& ((Comic)obj).end == arg2)
			{
				if (VipComicDownloadSelectActivity.accessIsSectionListComplete(activity, (Comic)obj))
				{
					Comic comic = (Comic)obj;
					// The merge runs only when a comic is already stored with at least one
					// section; otherwise nothing is copied, but the observer is still removed.
					if (VipComicDownloadSelectActivity.getComic(activity) != null
						&& VipComicDownloadSelectActivity.getComic(activity).sectionList != null
						&& VipComicDownloadSelectActivity.getComic(activity).sectionList.size() > 0)
					{
						// copy the read permission of each loaded section onto the current comic
						ComicSection comicsection;
						// For each stored section, the first reply section with an equal, non-null
						// sectionId supplies canRead; stored sections with no match keep their old
						// value.
						for (Iterator iterator = VipComicDownloadSelectActivity.getComic(activity).sectionList.iterator(); iterator.hasNext();)
						{
							comicsection = (ComicSection)iterator.next();
							Iterator iterator1 = comic.sectionList.iterator();
							while (iterator1.hasNext() )
							{
								ComicSection comicsection1 = (ComicSection)iterator1.next();
								if (comicsection1.sectionId != null
									&& comicsection1.sectionId.equals(comicsection.sectionId))
								{
									comicsection.canRead = comicsection1.canRead;
									break;
								}
							}
						}

					}
					activity.pluginRuntime.removeObserver(this);
				} else
				{
					VipComicDownloadSelectActivity.accessLogInfo(activity, "error,comic is not full");
					return;
				}
			} else
			{
				VipComicDownloadSelectActivity.accessLogInfo(activity, "not my data");
				return;
			}
		} else
		{
			VipComicDownloadSelectActivity.accessLogInfo(activity, "error, data is not Comic");
			return;
		}
	}

	@Override
	public void onCmd2(Object obj)
	{
		if (obj instanceof ComicDetailError)
		{
			VipComicDownloadSelectActivity.accessLogInfo(activity, "error, request error");
			return;
		}
	}
}
