/*
 * Completes the next-section step of a section load. Once the next section's pictures arrive, it
 * records them on the state and continues loading through loadSectionData with 1 as its second
 * argument. On failure it notifies observers with event code 3.
 */
package unnamed;

import com.lanrinor.activity.reader.RequestConfig;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class NextSectionLoadCallback
    implements SectionLoadCallback
{

	final VipComicReadingState state;

    final RequestConfig requestConfig;
    final IRequestSectionsDataListener requestListener;
    final boolean forceReload;

	public NextSectionLoadCallback(VipComicReadingState vipcomicreadingstate, RequestConfig requestconfig, IRequestSectionsDataListener irequestsectionsdatalistener, boolean flag)
	{
		super();
		state = vipcomicreadingstate;
		requestConfig = requestconfig;
		requestListener = irequestsectionsdatalistener;
		forceReload = flag;
	}

	@Override
	public void onLoaded(ComicSection section, List<ComicSectionPicInfo> list, boolean bool)
	{
	    state.nextSection = section;
	    state.nextPicInfoList = list;
	    // The section must be non-null, since its sectionId keys the picture cache.
	    VipComicReadingState.getSectionPicCache(state).put(section.sectionId, list);
	    // The received flag (isLastSection when called from SectionPicRequestListener) is passed
	    // on, together with the forceReload flag fixed at construction.
	    VipComicReadingState.loadSectionData(state, 1, requestConfig, requestListener, bool, forceReload);
	}

	@Override
	public void onFailed()
	{
	    VipComicReadingState.markChanged(state);
	    // The failure event carries the original listener and 1, the same value given to
	    // loadSectionData on success.
	    state.notifyObservers(new Object[] {
	        Integer.valueOf(3), new Object[] {
	        requestListener, Integer.valueOf(1)
	        }
	    });
	}
}
