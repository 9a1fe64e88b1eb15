/*
 * Relays the prepared event from the player library to every non-null callback registered on the
 * wrapped TencentVideoPlayer, calling onPrepared on each in iteration order.
 */
package unnamed;

import com.lanrinor.widget.media.TencentVideoPlayer;
import com.lanrinor.widget.media.VideoPlayerCallback;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

import java.util.Iterator;

public class TencentPreparedForwarder implements TVK_IMediaPlayer.OnVideoPreparedListener {
    final TencentVideoPlayer player;

    public TencentPreparedForwarder(TencentVideoPlayer player) {
        this.player = player;
    }

    /**
     * Null entries in the callback collection are skipped rather than ending the loop.
     */
    public void onVideoPrepared(TVK_IMediaPlayer player) {
        Iterator<VideoPlayerCallback> iterator = TencentVideoPlayer.getCallbacks(this.player).iterator();
        while (iterator.hasNext()) {
            VideoPlayerCallback next = iterator.next();
            if (next != null) {
                next.onPrepared();
            }
        }
    }
}
