/*
 * Click handler that adds the current comic to the collection, hides the menu layout, calls
 * onStartupComplete, shows the add-to-favourites toast, hides the favourites prompt and reports
 * the click.
 */
package unnamed;

import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.ComicSection;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;
import com.lanrinor.R;

public class ReaderActionClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;

    public ReaderActionClickListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.addToCollection();
        this.activity.menuLayout.setVisibility(View.GONE);
        this.activity.onStartupComplete();
        VipComicPluginManager.getInstance().showToast(this.activity.getResources().getString(R.string.reader_add_to_fav_tips), 2, this.activity.buildPluginExtras(25));
        this.activity.hideFavToast();
        ComicSection currentSection = this.activity.mReadingState.getCurrentSection();
        // The report needs the section's id, so with no current section the click goes unreported;
        // the collection, menu and toast steps above it still take effect.
        if (currentSection != null) {
            VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "2", "200454", this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{currentSection.sectionId, this.activity.mReadingState.currentPicId});
        }
    }
}
