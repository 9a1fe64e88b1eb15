package com.lanrinor.activity.media;

/**
 * Told when the user agrees to play the video (for example over mobile data).
 */
public interface VipComicMediaUiController$OnPlayConfirmedListener {
    /**
     * Takes no arguments, so the listener must already know which video to start.
     */
    void onPlayConfirmed();
}
