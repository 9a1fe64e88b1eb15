/*
 * Drives a video controller from touch gestures, reading and writing its state only through
 * MediaControllerView's static accessors. onDown snapshots the starting position, brightness,
 * volume, play state and control visibility. onScroll relies on that snapshot for the same
 * gesture: it classifies the drag, then sets a seek target, screen brightness or music volume from
 * the snapshot plus the total offset since touch-down. Single taps close the first open panel or
 * hand over to auto-hide. Double taps seek five seconds at the screen edges or act on the play
 * state in the middle, sending usage reports. Down, scroll and double-tap events are consumed
 * without effect while the controller is locked.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.VideoUiInfo;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

/** 手势识别回调 */
public class MediaControllerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MediaControllerView controller;

    public MediaControllerGestureListener(MediaControllerView controller) {
        this.controller = controller;
    }

    /**
     * Closes only the first open panel, in the order volume, definition list, episode list; with
     * none open it calls autoHideControlsFor. Returns true for every tap, locked or not.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (MediaControllerView.isVolumePanelOpen(this.controller)) {
            MediaControllerView.hideVolumePanelFor(this.controller);
        } else if (MediaControllerView.isDefinitionPanelShown(this.controller)) {
            MediaControllerView.hideDefinitionListFrom(this.controller);
        } else if (MediaControllerView.isEpisodeListShown(this.controller)) {
            MediaControllerView.hideEpisodeListFor(this.controller);
        } else {
            MediaControllerView.autoHideControlsFor(this.controller);
        }

        return true;
    }

    /**
     * While locked, the down is consumed and no snapshot is taken. With no listener the default
     * handling applies and nothing is recorded; onScroll and onDoubleTap then return early as
     * well.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        if (MediaControllerView.isLocked(this.controller)) {
            return true;
        }
        
        if (MediaControllerView.getListener(this.controller) == null) {
            return super.onDown(event);
        }

        // The fullscreen-touch flag records whether controls were visible at touch-down, and
        // gesture state freezes playState. The reports sent by onDoubleTap therefore describe the
        // state at the start of the gesture even if playState changes later.
        MediaControllerView.setFullscreenTouch(this.controller, MediaControllerView.isControlsVisible(this.controller));
        MediaControllerView.setGestureState(this.controller, this.controller.playState);
        MediaControllerView.setCurrentPosition(this.controller, MediaControllerView.getListener(this.controller).getPlayPosition());
        // Starting brightness and, below, starting volume are the bases that onScroll adds drag
        // offsets to.
        MediaControllerView.setStartBrightness(this.controller, (float) VipComicUtils.getScreenBrightness(MediaControllerView.getHostContext(this.controller)));
        // The AudioManager and the music stream's maximum volume are fetched once, on the first
        // touch, and then reused; the current volume is re-read on every down.
        if (MediaControllerView.getAudioManager(this.controller) == null) {
            MediaControllerView.setAudioManager(this.controller,
                    (AudioManager) this.controller.getContext().getSystemService(Context.AUDIO_SERVICE));
            MediaControllerView.setMaxVolume(this.controller,
                    MediaControllerView.getAudioManager(this.controller).getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
        MediaControllerView.setStartVolume(this.controller,
                MediaControllerView.getAudioManager(this.controller).getStreamVolume(AudioManager.STREAM_MUSIC));
        return super.onDown(event);
    }

    /**
     * Offsets are measured from motionDown, the gesture's first event, so each call recomputes the
     * value from the start snapshot instead of accumulating per-call steps.
     */
    @Override
    public boolean onScroll(MotionEvent motionDown, MotionEvent motionMove, float distanceX, float distanceY) {
        if (MediaControllerView.isLocked(this.controller)) {
            return true;
        }
        
        if (MediaControllerView.getListener(this.controller) == null) {
            return true;
        }
        
        // Touch mode 0 means the drag is not classified yet; once this method sets it to 1, 2 or 3
        // it does not change it again.
        if (MediaControllerView.getTouchMode(this.controller) == 0) {
            float dx = Math.abs(motionMove.getRawX() - motionDown.getRawX());
            float dy = Math.abs(motionMove.getRawY() - motionDown.getRawY());
            // 1.732 is about tan 60°, so a drag within 60° of horizontal seeks. Example: dx 100
            // and dy 150 give 1.5, so it seeks; dy 200 gives 2.0, so it counts as vertical. A
            // purely vertical drag (dx 0) gives infinity and zero movement gives NaN; both fail
            // the test and count as vertical.
            if (dy / dx <= 1.732F) {
                MediaControllerView.setTouchMode(this.controller, 3);
                // If the play state captured at touch-down was 1, onPlayFinished is called before
                // seeking starts.
                if (MediaControllerView.getGestureState(this.controller) == 1) {
                    this.controller.onPlayFinished();
                }

                MediaControllerView.setTouchSeeking(this.controller, true);
                if (MediaControllerView.getSeekTimeBubble(this.controller) != null) {
                    MediaControllerView.getSeekTimeBubble(this.controller).setVisibility(View.VISIBLE);
                }
                MediaControllerView.updateSeekMarkerFor(this.controller, true);
            } else {
                // A vertical drag that starts at or right of the middle (ratio 0.5 or more)
                // adjusts volume (mode 2); one that starts left of it adjusts brightness (mode 1).
                MediaControllerView.setTouchMode(this.controller,
                        motionDown.getRawX() / MediaControllerView.getControlRoot(this.controller).getWidth() >= 0.5F ? 2 : 1);
            }
        }

        if (MediaControllerView.getTouchMode(this.controller) == 3) {
            // A drag across the full view width moves 300000 ms. Example: start at 60000 ms and
            // drag right a quarter of the width, giving 60000 + 75000 = 135000, then clamped to
            // 0..duration.
            long seekTargetPosition = (long) (MediaControllerView.getCurrentPosition(this.controller) + 300000.0F *
                    ((motionMove.getRawX() - motionDown.getRawX()) / MediaControllerView.getControlRoot(this.controller).getWidth()));
            long duration = MediaControllerView.getListener(this.controller).getDuration();
            if (seekTargetPosition < 0L) {
                seekTargetPosition = 0L;
            } else if (seekTargetPosition > duration) {
                seekTargetPosition = duration;
            }

            MediaControllerView.setSeekTargetPosition(this.controller, seekTargetPosition);

            // scheduleAutoHideFor runs on each move while the controls are hidden.
            if (!MediaControllerView.isControlsVisible(this.controller)) {
                MediaControllerView.scheduleAutoHideFor(this.controller);
            }

            // The bar runs 0..1000, so 135000 of a 600000 ms duration gives 225. A duration of 0
            // or less sets 0 and avoids dividing by zero.
            MediaControllerView.getProgressBar(this.controller).setProgress(duration <= 0L ? 0
                    : (int) (1000L * MediaControllerView.getSeekTargetPosition(this.controller)
                            / duration));
            this.controller.setCurrentPlayTime(MediaControllerView.getSeekTargetPosition(this.controller));
            // Message 2 is queued through scheduleMessageFor with a 5000 ms delay on every move.
            MediaControllerView.scheduleMessageFor(this.controller, 2, 5000L);
        } else if (MediaControllerView.getTouchMode(this.controller) == 1) {
            // Dragging up raises brightness, and a full-height upward drag adds 255. Example:
            // start 100 and drag up 40% of the height, giving 100 + 102 = 202, kept within 1..255.
            int brightness = (int) (MediaControllerView.getStartBrightness(this.controller) + 255.0F *
                    ((motionDown.getRawY() - motionMove.getRawY()) / MediaControllerView.getControlRoot(this.controller).getHeight()));
            if (brightness < 1) {
                brightness = 1;
            } else if (brightness > 255) {
                brightness = 255;
            }

            if (QLog.isColorLevel()) {
                QLog.d("MediaControllerView", QLog.CLR, "Set brightness: " + brightness);
            }

            VipComicUtils.setScreenBrightness(MediaControllerView.getHostContext(this.controller), brightness);

            // The brightness bar is synced only while the volume panel is open, on a 0..1000
            // scale: 202 maps to 1000*202/255 = 792.
            if (MediaControllerView.isVolumePanelOpen(this.controller)) {
                MediaControllerView.getBrightnessSeekBar(this.controller).setProgress(1000 * brightness / 255);
            }

            MediaControllerView.setBrightness(this.controller, (float) brightness);
            // The hint type is stored before message 5 is sent; the same message follows hint
            // types 2, 4, 5 and 6 elsewhere in this class.
            MediaControllerView.setHintType(this.controller, 1);
            MediaControllerView.getUiHandler(this.controller).sendEmptyMessage(5);
        } else if (MediaControllerView.getTouchMode(this.controller) == 2) {
            // A full-height upward drag adds maxVolume steps, truncated to int. Example: max 15,
            // start 5, half the height up gives 5 + 7.5 = 12.5, set as 12, kept within 0..max.
            int volume = (int) (MediaControllerView.getStartVolume(this.controller) + MediaControllerView.getMaxVolume(this.controller) *
                    ((motionDown.getRawY() - motionMove.getRawY()) / MediaControllerView.getControlRoot(this.controller).getHeight()));
            if (volume < 0) {
                volume = 0;
            } else if (volume > MediaControllerView.getMaxVolume(this.controller)) {
                volume = MediaControllerView.getMaxVolume(this.controller);
            }

            if (QLog.isColorLevel()) {
                QLog.d("MediaControllerView", QLog.CLR, "Set volume: " + volume);
            }

            // Flags 0 request no system volume UI or sound.
            MediaControllerView.getAudioManager(this.controller).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

            if (MediaControllerView.isVolumePanelOpen(this.controller)) {
                // Example: a volume of 12 out of 15 sets the volume bar to 800.
                MediaControllerView.getVolumeSeekBar(this.controller).setProgress(1000 * volume / MediaControllerView.getMaxVolume(this.controller));
            }

            MediaControllerView.setVolume(this.controller, volume);
            MediaControllerView.setHintType(this.controller, 2);
            MediaControllerView.getUiHandler(this.controller).sendEmptyMessage(5);
        }

        return true;
    }

    /**
     * The view width splits into three zones: the left 13.5% seeks back, the right 13.5% (from
     * 0.865) seeks forward, and the middle acts on the play state.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (MediaControllerView.isLocked(this.controller)) {
            return true;
        }
        
        if (MediaControllerView.getListener(this.controller) == null) {
            return true;
        }
        
        if (event.getRawX() / MediaControllerView.getControlRoot(this.controller).getWidth() <= 0.135F) {
            // Seeks back 5000 ms, floored at 0, then narrowed to int for onSeek.
            long targetPosition = MediaControllerView.getListener(this.controller).getPlayPosition() - 5000L;
            if (targetPosition < 0L) {
                targetPosition = 0L;
            }

            if (QLog.isColorLevel()) {
                QLog.d("MediaControllerView", QLog.CLR, "Double tap seek to " + targetPosition);
            }

            MediaControllerView.getListener(this.controller).onSeek((int) targetPosition);
            MediaControllerView.incrementPauseCount(this.controller);
            MediaControllerView.setHintType(this.controller, 5);
            MediaControllerView.getUiHandler(this.controller).sendEmptyMessage(5);
            VideoUiInfo videoInfo = MediaControllerView.getListener(this.controller).getVideoInfo();
            // Each report carries the comic and section ids plus "1"/"2" flags for gesture state 1
            // and for controls visible at touch-down, both captured in onDown; only the leading
            // string arguments differ between branches.
            VipComicReportUtils.report(this.controller.pluginRuntime
                    , "3003", "2", "40075", videoInfo.comicId, new String[]{videoInfo.sectionId,
                            MediaControllerView.getGestureState(this.controller) == 1 ? "1" : "2",
                            MediaControllerView.isFullscreenTouch(this.controller) ? "1" : "2"});
        } else if (event.getRawX() / MediaControllerView.getControlRoot(this.controller).getWidth() >= 0.865F) {
            long currentPosition = MediaControllerView.getListener(this.controller).getPlayPosition();
            long duration = MediaControllerView.getListener(this.controller).getDuration();
            // Seeks forward 5000 ms, capped at the duration.
            long targetPosition = currentPosition + 5000L;
            if (targetPosition > duration) {
                targetPosition = duration;
            }

            if (QLog.isColorLevel()) {
                QLog.d("MediaControllerView", QLog.CLR, "Double tap seek to " + targetPosition);
            }

            MediaControllerView.getListener(this.controller).onSeek((int) targetPosition);
            // Forward seeks call incrementSeekCount and use hint type 4; back seeks call
            // incrementPauseCount and use hint type 5.
            MediaControllerView.incrementSeekCount(this.controller);
            MediaControllerView.setHintType(this.controller, 4);
            MediaControllerView.getUiHandler(this.controller).sendEmptyMessage(5);
            VideoUiInfo videoInfo = MediaControllerView.getListener(this.controller).getVideoInfo();
            VipComicReportUtils.report(this.controller.pluginRuntime,
                    "3003", "2", "40074", videoInfo.comicId, new String[]{videoInfo.sectionId,
                            MediaControllerView.getGestureState(this.controller) == 1 ? "1" : "2",
                            MediaControllerView.isFullscreenTouch(this.controller) ? "1" : "2"});
        } else if (this.controller.playState == 4) {
            // The middle zone checks the live playState, not the snapshot: state 4 calls
            // onVideoReady again with the current video info and a null third argument, then sets
            // playState to 3.
            MediaControllerView.getListener(this.controller).onVideoReady(0,
                    MediaControllerView.getListener(this.controller).getVideoInfo(), null);
            this.controller.playState = 3;
        } else {
            // State 1 calls onPlayFinished and shows hint 6; any other state hides the loading
            // view. Both paths then call incrementDanmuCount and send a report.
            if (this.controller.playState == 1) {
                this.controller.onPlayFinished();
                MediaControllerView.setHintType(this.controller, 6);
                MediaControllerView.getUiHandler(this.controller).sendEmptyMessage(5);
            } else {
                this.controller.hideLoading();
            }
            MediaControllerView.incrementDanmuCount(this.controller);
            VideoUiInfo videoInfo = MediaControllerView.getListener(this.controller).getVideoInfo();
            // Compact mode selects different leading report arguments; the ids and flag fields are
            // the same.
            if (MediaControllerView.isCompactMode(this.controller)) {
                VipComicReportUtils.report(this.controller.pluginRuntime,
                        "3051", "2", "200265", videoInfo.comicId,
                        new String[]{videoInfo.sectionId,
                                MediaControllerView.getGestureState(this.controller) == 1 ? "1" : "2",
                                MediaControllerView.isFullscreenTouch(this.controller) ? "1" : "2"});
            } else {
                VipComicReportUtils.report(this.controller.pluginRuntime,
                        "3003", "2", "40076", videoInfo.comicId,
                        new String[]{videoInfo.sectionId,
                                MediaControllerView.getGestureState(this.controller) == 1 ? "1" : "2",
                                    MediaControllerView.isFullscreenTouch(this.controller) ? "1" : "2"});
            }
        }

        return true;
    }
}
