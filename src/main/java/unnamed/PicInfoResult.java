/*
 * Carries the picture list of one comic section, tagged with the comic and section ids it belongs
 * to.
 */
package unnamed;

import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class PicInfoResult {

    public String comicId;
    public String sectionId;
    public List<ComicSectionPicInfo> picInfoList;

    PicInfoResult() {
    }
}
