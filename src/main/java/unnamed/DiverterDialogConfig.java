/*
 * Holds the diverter dialog's texts, links and flags as public fields that callers set. The
 * constructor fills in a default title, description and button label, an empty message and a retry
 * count of 3, sets visible and enabled to true, and sets ready and cancelled to false.
 */
package unnamed;

import com.lanrinor.widget.reader.VipComicReaderDiverter;

public class DiverterDialogConfig{
    final VipComicReaderDiverter owner;
    public boolean cancelled;
    public String appTitle;
    public String apkPath;
    public String packageName;
    public String description;
    public boolean enabled;
    public String url;
    public boolean visible;
    public String downloadUrl;
    public String iconUrl;
    public String message;
    public String buttonText;
    public boolean ready;
    public int retryCount;
    public DiverterDialogConfig(final VipComicReaderDiverter owner){
        super();
        this.owner = owner;
        enabled = true;
        appTitle = "波洞APP";
        description = "追番刷漫膜大触~";
        buttonText = "下载";
        message = "";
        ready = false;
        retryCount = 3;
        visible = true;
        cancelled = false;
    }

    /**
     * Returns ready only when visible and enabled are not both true; with the defaults, where both
     * are true, it returns false whatever ready holds.
     */
    public boolean shouldShowBarrage() {
        return (visible && enabled) ? false : ready;
    }
}
