package unnamed;

import android.view.View;

import com.lanrinor.activity.VipComicSubTabTitleActivity;

/**
 * A click on the title reads the title out to accessibility services.
 */
public class TitleClickListener implements View.OnClickListener {
    final VipComicSubTabTitleActivity activity;

    public TitleClickListener(VipComicSubTabTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String title = this.activity.getTitleText();
        if (title != null) {
            // A null title announces nothing, and the click has no other effect.
            view.announceForAccessibility(title);
        }
    }
}
