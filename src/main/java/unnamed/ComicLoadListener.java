/*
 * Handles the comic-details callback from VipComicManager. When the comic has at least one
 * section, it stores the comic and its section list on the controller and finds the current
 * video's sectionId among all section ids. If the id is found, it selects that section and posts a
 * ComicDisplayTask to the play activity's UI thread. A null comic or one without sections is
 * ignored, and the other three callbacks do nothing.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class ComicLoadListener implements VipComicManager.OnComicListener {

    final VipComicMediaUiController controller;

    public ComicLoadListener(VipComicMediaUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onComicLoaded(Comic comic, int errorCode) {
        // errorCode is never consulted; only the presence of sections decides whether anything
        // happens.
        if (comic != null && comic.sectionList != null && comic.sectionList.size() > 0) {
            VipComicMediaUiController.setComic(controller, comic);
            VipComicMediaUiController.getEpisodeInfo(controller).sections = comic.sectionList;
            // The index is the position of sectionId among all section ids, or -1 when it is
            // absent.
            VipComicMediaUiController.getEpisodeInfo(controller).index = comic
                    .getSectionIdListAll().indexOf(VipComicMediaUiController.getVideoInfo(controller).sectionId);
            // A missing sectionId only logs: the comic and sections stay stored, but no section is
            // selected and the view is not updated.
            if (VipComicMediaUiController.getEpisodeInfo(controller).index < 0) {
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicMediaUiController", QLog.CLR, "invalid vid, " +
                            "vid= " + VipComicMediaUiController.getVideoInfo(controller).sectionId
                            + ",mEpiUiInfo.currentEpisodeIndex="
                            + VipComicMediaUiController.getEpisodeInfo(controller).index);
                }
            } else if (comic.sectionList != null
                    && (VipComicMediaUiController.getEpisodeInfo(controller).index >= 0)
                    && (VipComicMediaUiController.getEpisodeInfo(controller).index < comic.sectionList.size())) {
                // The index comes from getSectionIdListAll rather than from sectionList itself, so
                // it is checked against sectionList's size before get() to keep get() in range.
                VipComicMediaUiController.setSection(controller,
                        comic.sectionList.get(VipComicMediaUiController.getEpisodeInfo(controller).index));
                // setSection runs on the calling thread; only the view update is moved to the UI
                // thread.
                VipComicMediaUiController.getPlayActivity(controller).runOnUiThread(new ComicDisplayTask(this, comic));
            }
        }
    }

    /**
     * Empty: this listener reacts only to onComicLoaded.
     */
    @Override
    public void onPicInfoLoaded(List<ComicSectionPicInfo> list, String comicId, String sectionId) {

    }

    @Override
    public void onComicSectionLoaded(String comicId, String sectionId, Comic comic, List<ComicSectionPicInfo> list) {

    }

    @Override
    public void onVideoInfoLoaded(List<VipComicVideoInfo> list, String comicId, String sectionId) {

    }
}
