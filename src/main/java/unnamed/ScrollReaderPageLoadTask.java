package unnamed;

import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper;

/**
 * Loads the picture reached in the scroll reader and the ones around it, in the direction the
 * list moves.
 */
public class ScrollReaderPageLoadTask implements Runnable {
    final VipComicScrollReaderHelper helper;
    final ComicSectionPicInfo info;
    final int index;
    final int direction;

    public ScrollReaderPageLoadTask(VipComicScrollReaderHelper helper, ComicSectionPicInfo info, int index, int direction) {
        this.helper = helper;
        this.info = info;
        this.index = index;
        this.direction = direction;
    }

    @Override
    public void run() {
        // The helper's whole picture list is passed with the index, so neighbours are found from
        // this position in the given direction.
        VipComicScrollReaderHelper.getPreloadManager(this.helper).preloadNearbyPics(
                VipComicScrollReaderHelper.getActivity(this.helper).mReadingState, this.info, this.index,
                VipComicScrollReaderHelper.getPicInfos(this.helper), this.helper.preloadListener, this.direction);
    }
}
