/*
 * Callback a comic gif calls when playback pauses or finishes.
 */
package com.lanrinor.widget;

public interface ComicGifImage$OnGifStopListener{
        public void onStop();
    }
