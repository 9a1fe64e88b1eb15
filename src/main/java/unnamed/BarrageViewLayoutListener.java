/*
 * Waits for the barrage view to be laid out before starting its animation. Once the view's laidOut
 * flag is true, it unregisters itself and, unless the view is paused, starts the animation and
 * records the start time.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.lanrinor.widget.barrage.VipComicBarrageView;
import com.tencent.qphone.base.util.QLog;

public class BarrageViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final VipComicBarrageView view;

    public BarrageViewLayoutListener(VipComicBarrageView paramVipComicBarrageView)
    {
        this.view = paramVipComicBarrageView;
    }

    @Override
    @TargetApi(16)
    public void onGlobalLayout()
    {
        // The log line is written only when the value animator is null.
        if ((QLog.isColorLevel()) && (VipComicBarrageView.getValueAnimator(this.view) == null)) {
            QLog.i("VipComicBarrageView", QLog.CLR, new StringBuilder().append("mLayouted : ").append(this.view.laidOut).append(", mBarrageAnim:")
                .append(VipComicBarrageView.getValueAnimator(this.view) == null)
                .append(", content:").append(this.view.getContentText()).toString());
        }
        // Layout passes that happen before laidOut is true leave the listener registered, so it is
        // called again on the next pass.
        if (this.view.laidOut)
        {
            // removeOnGlobalLayoutListener exists from API 16. Older versions use the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= 16){
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            else{
                this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            // If the view is paused, the listener is already removed, so this listener will not
            // start the animation later.
            if (!VipComicBarrageView.isPaused(this.view))
            {
                this.view.startAnimation(VipComicBarrageView.getValueAnimator(this.view));
                // The start time is recorded right after the animation is started.
                VipComicBarrageView.setStartTime(this.view, System.currentTimeMillis());
            }
        }
    }
}
