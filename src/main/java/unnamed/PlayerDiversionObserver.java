/*
 * Receives the player diversion response for the play activity. When the response points at the
 * section being played, it passes the diversion task to the controller view as a seek position.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.pb.ComicPb$GetPlayerDiversionRspBody;
import com.lanrinor.pb.ComicPb$PlayerDiversionTask;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.qphone.base.util.QLog;

public class PlayerDiversionObserver extends VipComicBusinessObserver {
    final VipComicMediaPlayActivity activity;

    public PlayerDiversionObserver(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public void onCmd58(Object obj) {
        // A failure only logs the current section id; no retry or fallback is made here.
        QLog.e("VipComicMediaPlayActivity", QLog.USR, "onGetPlayerDiversionInfoFailure cur id = " + VipComicMediaPlayActivity.accessSectionId(activity));
    }

    @Override
    public void onCmd57(Object obj) {
        // Any other response type is ignored without logging.
        if (obj instanceof ComicPb$GetPlayerDiversionRspBody) {
            ComicPb$GetPlayerDiversionRspBody body = (ComicPb$GetPlayerDiversionRspBody) obj;
            int k = body.had_diversion.get();
            QLog.d("VipComicMediaPlayActivity", QLog.USR, "onGetPlayerDiversionInfoSuccess hasDiversion = " + k + ", rsp id = ");
            // Acts only when had_diversion is 1, the task is present, its target_id equals the
            // current section id and its type is 1; a target_id of "a" while section "b" is
            // playing changes nothing.
            if (k == 1) {
                ComicPb$PlayerDiversionTask task = body.player_diversion.get();
                if (task != null) {
                    String s = task.target_id.get();
                    int i = task.type.get();
                    QLog.e("VipComicMediaPlayActivity", QLog.USR, "onGetPlayerDiversionInfoSuccess id = " + s + ", type = " + i);
                    if (VipComicMediaPlayActivity.accessSectionId(activity).equals(s) && i == 1)
                        activity.controllerView.setSeekPosition(VipComicMediaPlayActivity.accessSectionId(activity), task);
                }
            }
        }
    }
}
