package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.content.DialogInterface;

import com.lanrinor.entity.ComicSection;

/**
 * "支付" of the landscape purchase prompt: payment runs in a portrait reader opened for it, whose
 * result comes back through onActivityResult.
 */
public class PreviousSectionListener implements DialogInterface.OnClickListener {
    final VipComicBaseReadingActivity activity;
    final ComicSection section;

    public PreviousSectionListener(VipComicBaseReadingActivity activity, ComicSection section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // comicId and currentPicId are read at the tap. The section was fixed when the listener
        // was built.
        this.activity.startPortraitReadingForResult(this.activity.mReadingState.comicId, this.section.sectionId,
                this.section.sectionIndex, this.activity.mReadingState.currentPicId);
    }
}
