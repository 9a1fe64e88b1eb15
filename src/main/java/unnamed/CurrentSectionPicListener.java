/*
 * Handles a picture-info result for the state's prevSection. It stores the list as prevPicInfoList
 * and in the section picture cache under the reported sectionId. If the section can be read, it
 * then notifies observers with event code 4 and the index given at construction. A pic-info error
 * is ignored.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class CurrentSectionPicListener implements IRequestPicInfoListener
    {

        @Override
        public void onPicInfoResult(List<ComicSectionPicInfo> picInfos, String comicId, String sectionId)
        {
            state.prevPicInfoList = picInfos;
            VipComicReadingState.getSectionPicCache(state).put(sectionId, picInfos);
            // Readability is taken before the notify branch. In auto-pay mode, a section that is
            // not readable but is allowed gets payFlag 1.
            boolean bool = state.isSectionReadable(state.prevSection);
            if(state.canReadSection(state.prevSection))
            {
                if(state.autoPaying && !bool)
                    state.prevSection.payFlag = 1;
                VipComicReadingState.markChanged(state);
                // A third element in args is forwarded after the index; for example, args of
                // length 3 gives {4, {index, args[2]}}, and length 2 gives {4, {index}}.
                if(args.length >= 3)
                {
                    state.notifyObservers(new Object[] {
                        Integer.valueOf(4), new Object[] {
                            Integer.valueOf(index), args[2]
                        }
                    });
                } else
                {
                    state.notifyObservers(new Object[] {
                        Integer.valueOf(4), new Object[] {
                            Integer.valueOf(index)
                        }
                    });
                }
            }
        }

        @Override
        public void onPicInfoError(String comicId, String sectionId)
        {
        }
    final VipComicReadingState state;

    final Object args[];

    final int index;

    public CurrentSectionPicListener(VipComicReadingState lThis, Object aobj[], int i)
    {
        super();
        state = lThis;
        args = aobj;
        index = i;
    }
}
