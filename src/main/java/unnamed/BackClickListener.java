/*
 * Closes the given activity whenever the clicked view is pressed, whatever view that is.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen: closes it.
 */
public class BackClickListener implements View.OnClickListener {
    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
