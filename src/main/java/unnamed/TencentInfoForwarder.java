/*
 * Translates player info events into calls on every non-null callback of the wrapped
 * TencentVideoPlayer: code 21 becomes onStart and code 22 becomes onPause.
 */
package unnamed;

import com.lanrinor.widget.media.TencentVideoPlayer;
import com.lanrinor.widget.media.VideoPlayerCallback;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;

import java.util.Iterator;

public class TencentInfoForwarder implements TVK_IMediaPlayer.OnInfoListener {
    final TencentVideoPlayer player;

    public TencentInfoForwarder(TencentVideoPlayer player) {
        this.player = player;
    }

    /**
     * Any other code is ignored. The switch runs inside the loop, so each callback receives the
     * same call. Returns false for every code.
     */
    public boolean onInfo(TVK_IMediaPlayer mediaPlayer, int what, Object extra) {
        Iterator<VideoPlayerCallback> iterator = TencentVideoPlayer.getCallbacks(this.player).iterator();
        while (iterator.hasNext()) {
            VideoPlayerCallback next = iterator.next();
            if (next != null) {
                switch (what) {
                    case 21:
                        next.onStart();
                        break;
                    case 22:
                        next.onPause();
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }
}
