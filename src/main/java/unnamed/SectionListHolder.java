/*
 * Result passed down the reader startup stream, holding comic, picture and purchase info plus
 * whether it came from the initial load.
 */
package unnamed;

import com.lanrinor.sso.VipComicBusinessHandler;

public class SectionListHolder {

    public VipComicBusinessHandler.QueryUserBuyInfoPac buyInfo;
    public ComicAndSectionResult comicInfo;
    public PicInfoResult picInfo;
    public boolean isInitialLoad;

    SectionListHolder() {
    }

    @Override
    public String toString() {
        // This reads comicInfo.comic, so it throws while comicInfo is null.
        return "comic = " + comicInfo.comic;
    }
}
