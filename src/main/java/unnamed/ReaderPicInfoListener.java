/*
 * On a picture-info result, looks up the section two positions below prevSection's sectionIndex in
 * sectionsByIndex. If that section can be read, it notifies observers with event code 0 and the
 * result list. Errors are ignored.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class ReaderPicInfoListener implements IRequestPicInfoListener
    {

        @Override
        public void onPicInfoResult(List<ComicSectionPicInfo> result, String comicId, String sectionId)
        {
        	// For example, a prevSection.sectionIndex of 5 checks the section stored under 3; the
        	// comicId and sectionId arguments play no part.
        	ComicSection localSection = state.sectionsByIndex.get(state.prevSection.sectionIndex - 2);
            if(state.canReadSection(localSection))
            {
                VipComicReadingState.markChanged(state);
                state.notifyObservers(new Object[] {
                    Integer.valueOf(0), new Object[] { result }
                });
            }
        }

        @Override
        public void onPicInfoError(String comicId, String sectionId)
        {
        }
    final VipComicReadingState state;

    public ReaderPicInfoListener(VipComicReadingState lThis)
    {
        super();
        state = lThis;
    }
}
