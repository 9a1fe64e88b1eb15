/*
 * Relays player errors to every non-null callback registered on the wrapped TencentVideoPlayer,
 * passing on the error type, error code and detail string.
 */
package unnamed;

import com.lanrinor.widget.media.TencentVideoPlayer;
import com.lanrinor.widget.media.VideoPlayerCallback;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

import java.util.Iterator;

public class TencentErrorForwarder implements TVK_IMediaPlayer.OnErrorListener {
    final TencentVideoPlayer player;

    public TencentErrorForwarder(TencentVideoPlayer tencentVideoPlayer) {
        this.player = tencentVideoPlayer;
    }

    /**
     * Callbacks come from this.player, the wrapper, not from the mediaPlayer argument. Returns
     * false after all callbacks have run, whatever they did.
     */
    public boolean onError(TVK_IMediaPlayer mediaPlayer, int errorType, int errorCode, int extra, String detail, Object info) {
        Iterator<VideoPlayerCallback> iterator = TencentVideoPlayer.getCallbacks(this.player).iterator();
        while (iterator.hasNext()) {
            VideoPlayerCallback next = iterator.next();
            if (next != null) {
                next.onError(errorType, errorCode, detail);
            }
        }

        return false;
    }
}
