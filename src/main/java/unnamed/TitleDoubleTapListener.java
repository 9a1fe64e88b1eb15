/*
 * Gesture listener bound to one VipComicDownloadSelectActivity. It uses that activity's list view,
 * handler and plugin runtime to react to a double tap on the title.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.app.VipComicConst;

public class TitleDoubleTapListener
  extends GestureDetector.SimpleOnGestureListener
{
  final VipComicDownloadSelectActivity activity;
  
  private TitleDoubleTapListener(VipComicDownloadSelectActivity activity)
  {
    this.activity = activity;
  }
  
  public TitleDoubleTapListener(VipComicDownloadSelectActivity activity, DownloadSelectAccessMarker marker)
  {
    this(activity);
  }
  
  // Scrolls the list back to the top and remembers that the double tap was used
  @Override
  @TargetApi(9)
  public boolean onDoubleTap(MotionEvent event)
  {
    // When the first item is already visible nothing happens, yet the event is still consumed
    // because true is returned.
    if ((VipComicDownloadSelectActivity.getListView(this.activity) != null) && (VipComicDownloadSelectActivity.getListView(this.activity).getFirstVisiblePosition() > 0))
    {
      VipComicDownloadSelectActivity.getListView(this.activity).smoothScrollToPosition(0);
      // Message 9 is posted 100 ms after the scroll starts.
      VipComicDownloadSelectActivity.getHandler(this.activity).sendEmptyMessageDelayed(9, 100L);
      SharedPreferences preferences = this.activity.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
      // apply, available from API 9, writes in the background; commit is used on older versions.
      if (Build.VERSION.SDK_INT >= 9) {
        preferences.edit().putBoolean("comic_title_double_tap_shown", true).apply();
      } else {
        preferences.edit().putBoolean("comic_title_double_tap_shown", true).commit();
      }
    }
    return true;
  }
}
