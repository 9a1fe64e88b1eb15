/*
 * On a config update, rereads preSecNum and postSecNum into the section preload manager's static
 * counts, each defaulting to 3. The values come from the config helper, not from the passed JSON
 * object.
 */
package unnamed;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.app.VipPreloadComicProcess;

import cooperation.comic.VipComicConfigHelper;

import org.json.JSONObject;

public class PreloadConfigListener implements VipComicConfigHelper.ConfigUpdateListener {

    final VipPreloadComicProcess process;

    public PreloadConfigListener(VipPreloadComicProcess process) {
        this.process = process;
    }

    public void a(JSONObject jsonObject) {
        VipComicSectionPreloadManager.preSectionNum = VipComicConfigHelper.a("preSecNum", 3);
        VipComicSectionPreloadManager.postSectionNum = VipComicConfigHelper.a("postSecNum", 3);
    }
}
