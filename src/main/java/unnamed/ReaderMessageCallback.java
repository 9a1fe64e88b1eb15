/*
 * Observer callback for the reading activity. When a notification carries a non-empty "msg"
 * string, it hands the string to the egg message handler with a receive time of 0 and then hides
 * the reader diverter.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.app.VipComicObservable;

public class ReaderMessageCallback extends VipComicObservable.ObCallback {
   final VipComicBaseReadingActivity activity;

   public ReaderMessageCallback(VipComicBaseReadingActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onMessage(Bundle bundle) {
      super.onMessage(bundle);
      // getString returns null for a missing key, and isEmpty rejects that as well, so such
      // notifications do nothing.
      String message = bundle.getString("msg");
      if(!TextUtils.isEmpty(message)) {
         this.activity.handleEggMessage(message, 0L);
         this.activity.readerDiverter.hide();
      }

   }
}
