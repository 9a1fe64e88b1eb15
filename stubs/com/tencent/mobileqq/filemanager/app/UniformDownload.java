/*
 * Stand-in for the host app's download manager entry (com.tencent.mobileqq.filemanager.app.UniformDownload):
 * hands the URL to the system's download screen. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.filemanager.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UniformDownload {
    public static void download(Activity activity, String url, Bundle info) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
        }
    }
}
