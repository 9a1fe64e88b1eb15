/*
 * Turns the library's network video info into UI definition entries and hands them, with the title
 * and a danmu flag, to every non-null callback of the wrapped TencentVideoPlayer. The current
 * definition and each listed one become DefnUiInfo objects with key and label copied. The list is
 * sorted by the wrapper's comparator before dispatch.
 */
package unnamed;

import com.lanrinor.widget.media.DefnUiInfo;
import com.lanrinor.widget.media.TencentVideoPlayer;
import com.lanrinor.widget.media.VideoPlayerCallback;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class TencentNetVideoInfoForwarder implements TVK_IMediaPlayer.OnNetVideoInfoListener {
    final TencentVideoPlayer player;

    public TencentNetVideoInfoForwarder(TencentVideoPlayer player) {
        this.player = player;
    }

    public void onNetVideoInfo(TVK_IMediaPlayer player, TVK_NetVideoInfo info) {
        DefnUiInfo curInfo = null;
        String title = info.getmTitle();
        ArrayList<DefnUiInfo> defnInfos = new ArrayList<>();
        boolean isDanmuTicketNet = false;

        if (info.getCurDefinition() != null) {
            curInfo = new DefnUiInfo();
            curInfo.key = info.getCurDefinition().getmDefn();
            curInfo.label = info.getCurDefinition().getmDefnName();
        }

        // Without a definition list, the result holds just curInfo, which is null when no current
        // definition was reported.
        if (info.getDefinitionList() == null) {
            defnInfos.add(curInfo);
        } else {
            for (int i = 0; i < info.getDefinitionList().size(); ++i) {
                DefnUiInfo defnInfo = new DefnUiInfo();
                defnInfo.key = info.getDefinitionList().get(i).getmDefn();
                defnInfo.label = info.getDefinitionList().get(i).getmDefnName();
                // Entries keyed "fhd" are left out of the list, though curInfo itself may still be
                // fhd.
                if (!defnInfo.key.equals("fhd")) {
                    defnInfos.add(defnInfo);
                }
            }
        }

        if (defnInfos != null) {
            // this.player.comparator is the wrapper's field; the parameter named player is the
            // library object.
            Collections.sort(defnInfos, this.player.comparator);
        }

        // Danmu state 1 sets the flag; any other value leaves it false.
        if (info.getDanmuState() == 1) {
            isDanmuTicketNet = true;
        }

        Iterator<VideoPlayerCallback> iterator = TencentVideoPlayer.getCallbacks(this.player).iterator();
        while (iterator.hasNext()) {
            VideoPlayerCallback callback = iterator.next();
            if (callback != null) {
                callback.onDefinitionsReady(title, curInfo, defnInfos, isDanmuTicketNet);
            }
        }
    }
}
