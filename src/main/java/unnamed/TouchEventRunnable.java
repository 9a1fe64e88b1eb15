/*
 * Abstract Runnable base that holds a MotionEvent, null until assigned, for subclasses to use in
 * run.
 */
package unnamed;

import android.view.MotionEvent;

public abstract class TouchEventRunnable implements Runnable {
   MotionEvent event = null;

   TouchEventRunnable() {
   }
}
