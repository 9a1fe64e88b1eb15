/*
 * Reacts to app-wide events for one reader. An update is forwarded to the reader's handler as
 * message 3, but only while the window has focus. A mobile or Wi-Fi connection restarts startup
 * loading when no pictures are loaded yet, then refreshes the picture view, comic info and
 * barrage. Only the mobile case shows a toast. Returning to the foreground does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.app.VipComicObservable;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.R;

public class ReadingActivityObserver extends VipComicObservable.ObCallback {
   final VipComicBaseReadingActivity activity;

   public ReadingActivityObserver(VipComicBaseReadingActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onAppForeground() {
   }

   @Override
   protected void onUpdate(Bundle bundle) {
      // Updates that arrive while the window lacks focus are dropped, not queued for later.
      if(VipComicBaseReadingActivity.isWindowFocused(this.activity)) {
         Message message = Message.obtain();
         // The bundle travels as the message's obj, so the handler for what 3 reads it from there.
         message.what = 3;
         message.obj = bundle;
         this.activity.mHandler.sendMessage(message);
      }

   }

   @Override
   protected void onMobileNetConnected() {
      VipComicPluginManager.getInstance().showToast(this.activity.getResources().getString(R.string.mobile_net), 1);
      // Loading restarts only when the current picture list is still null and a startup director
      // exists, so a reader that already has pictures is not reloaded.
      if(this.activity.mReadingState.currentPicInfoList == null && this.activity.mReadingState.startUpDirector != null) {
         this.activity.mReadingState.startUpDirector.startLoading(this.activity.mReadingState);
      }

      // The picture view, comic info and barrage are refreshed whether or not loading was
      // restarted.
      VipComicBaseReadingActivity.refreshPicViewFor(this.activity);
      VipComicBaseReadingActivity.requestComicInfoFor(this.activity);
      VipComicBarrageHelper.updateBarrage(this.activity);
   }

   /**
    * Same steps as onMobileNetConnected, without the mobile-network toast.
    */
   @Override
   protected void onWifiConnected() {
      // The reload guard and the clear-then-refresh order match onMobileNetConnected.
      if(this.activity.mReadingState.currentPicInfoList == null && this.activity.mReadingState.startUpDirector != null) {
         this.activity.mReadingState.startUpDirector.startLoading(this.activity.mReadingState);
      }

      VipComicBaseReadingActivity.refreshPicViewFor(this.activity);
      VipComicBaseReadingActivity.requestComicInfoFor(this.activity);
      VipComicBarrageHelper.updateBarrage(this.activity);
   }
}
