/*
 * Drives the reading activity's switch between full-screen and non-full-screen modes around its
 * fade animation. Start marks a switch in progress, zeroes the layout counters and shows the
 * bottom view. End clears the switching flag, runs the mode work, then flips mIsFullScreen. Other
 * animations only set and clear mIsSwitching and reset the counters.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.animation.Animation;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicLandReadingActivity;
import com.lanrinor.widget.reader.VipComicReaderDiverter;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;

public class AnimationEndListener implements Animation.AnimationListener {
   final VipComicBaseReadingActivity activity;

   public AnimationEndListener(VipComicBaseReadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.activity.mIsSwitching = false;
      // The activity must be a VipComicLandReadingActivity whenever the fade animator ends, or
      // these casts throw ClassCastException.
      if(animation == this.activity.mFadeAnimator) {
         ((VipComicLandReadingActivity) this.activity).onStartReading();
         if(this.activity.mIsFullScreen) {
            ((VipComicLandReadingActivity) this.activity).onResumeReading();
            if(this.activity.mReadingState != null) {
               this.activity.hideBottomView(this.activity.getWindow().getDecorView());
            }
         }

         // In full screen, a loaded menu is shown and mLoadedFlag is consumed. Otherwise the
         // barrage button fades to full alpha and the barrage is shown. A pending favourite prompt
         // is also shown, only once.
         if(this.activity.mIsFullScreen) {
            if(this.activity.mReaderMenu != null && this.activity.mLoadedFlag) {
               this.activity.mReaderMenu.show();
            } else {
               this.activity.mBottomBar.setBarrageBtnBgAlpha(255, true, 0, 150L);
               ((VipComicLandReadingActivity) this.activity).refreshGifHint();
               VipComicBarrageHelper.showBarrage(this.activity);
               if(this.activity.isFavShowing) {
                  this.activity.isFavShowing = false;
                  VipComicReaderDiverter.getInstance().show2();
               }
            }

            this.activity.mLoadedFlag = false;
         } else {
            // Mode 4 is MODE_MULTI_PROCESS. The input hint plays only while the stored flag is
            // missing or true, and the flag is then saved as false, so later switches skip it.
            SharedPreferences preferences = this.activity.getSharedPreferences(VipComicConst.getAccountFileName(), 4);
            if(preferences.getBoolean("is_reader_bottom_bar_first_show", true)) {
               this.activity.mBottomBar.playInputHintAnimation();
               preferences.edit().putBoolean("is_reader_bottom_bar_first_show", false).apply();
            }
         }

         // The flip comes after all the work above, which reads the old mode. For example, an
         // animation ending in full screen (true) leaves it false.
         VipComicBaseReadingActivity readingActivity = this.activity;
         boolean fullScreen;
         if(!this.activity.mIsFullScreen) {
            fullScreen = true;
         } else {
            fullScreen = false;
         }

         readingActivity.mIsFullScreen = fullScreen;
         this.activity.mBottomBar.updateFromState();
      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      this.activity.mIsSwitching = true;
      this.activity.mDefaultPadding = 0;
      this.activity.mMarginValue = 0;
      this.activity.mTempFlag = 0;
      this.activity.mHeightFlag = 0;
      if(animation == this.activity.mFadeAnimator && !this.activity.mIsFullScreen && this.activity.mReadingState != null) {
         this.activity.showBottomView(this.activity.getWindow().getDecorView());
      }
   }
}
