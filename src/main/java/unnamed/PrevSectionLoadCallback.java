/*
 * Completes the previous-section step of a section load. The loaded section and its picture list
 * are stored as prevSection and prevPicInfoList and cached by section id, and loading continues
 * through loadSectionData with 0. A failure notifies observers with event code 3.
 */
package unnamed;

import com.lanrinor.activity.reader.RequestConfig;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class PrevSectionLoadCallback
    implements SectionLoadCallback
{

	final VipComicReadingState state;

	final RequestConfig requestConfig;
	final IRequestSectionsDataListener requestListener;
	final boolean forceReload;

	public PrevSectionLoadCallback(VipComicReadingState vipcomicreadingstate, RequestConfig requestconfig, IRequestSectionsDataListener irequestsectionsdatalistener, boolean flag)
	{
		super();
		state = vipcomicreadingstate;
		requestConfig = requestconfig;
		requestListener = irequestsectionsdatalistener;
		forceReload = flag;
	}

	@Override
	public void onLoaded(ComicSection section, List<ComicSectionPicInfo> list, boolean param)
	{
	    state.prevSection = section;
	    state.prevPicInfoList = list;
	    VipComicReadingState.getSectionPicCache(state).put(section.sectionId, list);
	    // Unlike the next-section path, the received flag is ignored and false is passed on;
	    // forceReload is kept from construction.
	    VipComicReadingState.loadSectionData(state, 0, requestConfig, requestListener, false, forceReload);
	}

	@Override
	public void onFailed()
	{
	    VipComicReadingState.markChanged(state);
	    // The failure payload pairs the original listener with 0, matching the value used for
	    // loadSectionData.
	    state.notifyObservers(new Object[] {
	        Integer.valueOf(3), new Object[] {
	        requestListener, Integer.valueOf(0)
	        }
	    });
	}
}
