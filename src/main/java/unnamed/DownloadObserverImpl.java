/*
 * Routes per-section downloader events into the controller. Once onComicSectionMapLoaded has
 * delivered the map, each start, pause, error or finish event records the section in
 * controller.sectionMap, and every event calls setSection on the controller view with a state
 * code. Start passes 2, pause and error pass 1, and finish passes 3.
 * MediaControllerListenerImpl.getClarifyIndex later reads the same map to decide offline playback.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.entity.ComicSection;

import java.util.HashMap;

/**
 * Keeps downloadSectionMap in step with download events, keyed by the current comicId and
 * sectionId, and pushes section state to the media controller.
 */
public class DownloadObserverImpl extends VipComicDownloaderObserver {
    final VipComicMediaUiController controller;

    public DownloadObserverImpl(VipComicMediaUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onComicSectionTaskError(ComicSection section, int status, String override) {
        // status and override are ignored, so an error shows the same view state as a pause.
        this.updateSection(section, 1);
    }

    @Override
    public void onComicSectionTaskPause(ComicSection section, boolean completion) {
        this.updateSection(section, 1);
    }

    @Override
    public void onComicSectionTaskStart(ComicSection section, int status, String override) {
        // Like updateSection, the map write is skipped until the list is loaded.
        if (controller.sectionMap != null) {
            controller.sectionMap.put(
                    ComicSection.getSectionKey(VipComicMediaUiController.getVideoInfo(this.controller).comicId,
                            section.sectionId), section);
        }
        // The view is updated even before the map exists, so section state reaches the UI
        // regardless of map loading.
        VipComicMediaUiController.getControllerView(this.controller).setSection(2, section);
    }

    @Override
    public void onComicSectionTaskFinish(ComicSection section, long mode) {
        updateSection(section, 3);
    }

    @Override
    public void onComicSectionMapLoaded(HashMap<String, ComicSection> map, boolean unlocked) {
        // The delivered map becomes the shared instance that later events write into and
        // getClarifyIndex reads; the unlocked flag is ignored.
        controller.sectionMap = map;
    }


    private void updateSection(ComicSection section, int mode) {
        if (controller.sectionMap != null) {
            // The key pairs the playing video's comicId with the event's sectionId;
            // section.comicId is not used.
            controller.sectionMap.put(ComicSection.getSectionKey(VipComicMediaUiController.getVideoInfo(this.controller).comicId,
                    section.sectionId), section);
        }
        VipComicMediaUiController.getControllerView(this.controller).setSection(mode, section);
    }
}
