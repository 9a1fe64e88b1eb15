/*
 * Stand-in for the host app's comic red-dot manager (cooperation.comic.utils.QQComicRedTouchManager),
 * which the host's web runtime holds. There are no host red dots here: clearing one does nothing.
 */
package cooperation.comic.utils;

import com.tencent.common.app.AppInterface;

import mqq.manager.Manager;

public class QQComicRedTouchManager implements Manager {
    public QQComicRedTouchManager(AppInterface app) {
    }

    public void clearRedTouch(String path) {
    }

    @Override
    public void onDestroy() {
    }
}
