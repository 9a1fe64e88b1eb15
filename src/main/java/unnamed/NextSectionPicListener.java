/*
 * Handles a picture-info result for the state's nextSection. The list becomes nextPicInfoList and
 * is cached under the reported sectionId. When the section can be read, observers get event code 4
 * with the constructor's index. Errors are ignored.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class NextSectionPicListener implements IRequestPicInfoListener
    {

        @Override
        public void onPicInfoResult(List<ComicSectionPicInfo> picInfos, String comicId, String sectionId)
        {
            state.nextPicInfoList = picInfos;
            VipComicReadingState.getSectionPicCache(state).put(sectionId, picInfos);
            // Readability is checked first. When auto-paying and canReadSection passes but
            // isSectionReadable did not, payFlag is set to 1.
            boolean flag = state.isSectionReadable(state.nextSection);
            if(state.canReadSection(state.nextSection))
            {
                if(state.autoPaying && !flag)
                    state.nextSection.payFlag = 1;
                VipComicReadingState.markChanged(state);
                // When args has three or more elements, args[2] is added after the index in the
                // payload; shorter args send the index alone.
                if(args.length >= 3)
                    state.notifyObservers(new Object[] {
                        Integer.valueOf(4), new Object[] {
                            Integer.valueOf(index), args[2]
                        }
                    });
                else
                    state.notifyObservers(new Object[] {
                        Integer.valueOf(4), new Object[] {
                            Integer.valueOf(index)
                        }
                    });
            }
        }

        @Override
        public void onPicInfoError(String comicId, String sectionId)
        {
        }
    final VipComicReadingState state;

    final Object args[];

    final int index;

    public NextSectionPicListener(VipComicReadingState lThis, Object aobj[], int i)
    {
        super();
        state = lThis;
        args = aobj;
        index = i;
    }
}
