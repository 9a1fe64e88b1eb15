/*
 * Stand-in for the host app's web page UI interfaces (com.tencent.mobileqq.webviewplugin.WebUiUtils):
 * the interfaces a web activity implements so that the host's web plug-ins can reach it. The
 * plug-in only implements them; no member is called through them here.
 */
package com.tencent.mobileqq.webviewplugin;

public class WebUiUtils {
    public interface MediaApiPluginInterface {
    }

    public interface OfflinePluginInterface {
    }

    public interface VipComicUiInterface {
    }

    public interface WebShareInterface {
    }

    public interface WebStatisticsInterface {
    }

    public interface WebUiMethodInterface {
    }

    public interface WebviewReportProcessInterface {
    }

    public interface WebviewReportSpeedInterface {
    }
}
