package unnamed;

import com.lanrinor.widget.VipComicPlayerGuideBar;

/**
 * The server's settings of the player's app guide bar: what it shows, where it leads, when and
 * how often.
 */
public class GuideConfig {
    /**
     * The guide bar these settings belong to. The other fields are filled after construction and
     * start as null or 0.
     */
    final VipComicPlayerGuideBar guideBar;
    public String iconUrl;
    public String diversionText;
    public String buttonText;
    public String gotoUrl;
    public int offsetTime;
    public int onedayLimitCount;
    public int intervalTime;

    public GuideConfig(VipComicPlayerGuideBar guideBar) {
        this.guideBar = guideBar;
    }
}
