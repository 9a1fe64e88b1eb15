/*
 * Relays the player library's playback-completion event to every non-null callback registered on
 * the wrapped TencentVideoPlayer, in the order its callback collection iterates.
 */
package unnamed;

import com.lanrinor.widget.media.TencentVideoPlayer;
import com.lanrinor.widget.media.VideoPlayerCallback;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

import java.util.Iterator;

public class TencentCompletionForwarder implements TVK_IMediaPlayer.OnCompletionListener {
    final TencentVideoPlayer player;

    public TencentCompletionForwarder(TencentVideoPlayer player) {
        this.player = player;
    }

    /**
     * The parameter shadows the field; callbacks are read through this.player, the wrapper, not
     * the library player passed in.
     */
    public void onCompletion(TVK_IMediaPlayer player) {
        Iterator<VideoPlayerCallback> iterator = TencentVideoPlayer.getCallbacks(this.player).iterator();
        while (iterator.hasNext()) {
            VideoPlayerCallback next = iterator.next();
            if (next != null) {
                next.onCompletion();
            }
        }
    }
}
