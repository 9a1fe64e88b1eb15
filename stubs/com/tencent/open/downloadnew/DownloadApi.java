/*
 * Stand-in for the host app store's download entry (com.tencent.open.downloadnew.DownloadApi):
 * a plain stand-in; there is no app store here, so nothing is downloaded.
 */
package com.tencent.open.downloadnew;

import android.app.Activity;
import android.os.Bundle;

public class DownloadApi {
    public static void a(Activity activity, Bundle params, String source, Object callback, int flags) {
    }
}
