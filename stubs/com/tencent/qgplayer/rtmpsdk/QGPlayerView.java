/*
 * Stand-in for the live-stream player SDK's render view (com.tencent.qgplayer.rtmpsdk.QGPlayerView):
 * an empty view, as nothing is decoded.
 */
package com.tencent.qgplayer.rtmpsdk;

import android.content.Context;
import android.view.View;

public class QGPlayerView extends View {
    public QGPlayerView(Context context) {
        super(context);
    }
}
