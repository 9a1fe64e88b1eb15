/*
 * Stand-in for the host app's native helpers (cooperation.qzone.Native). Only the members the
 * plug-in calls; the host's CPU architecture probe answers as on a device whose architecture runs
 * the RN runtime (0).
 */
package cooperation.qzone;

public class Native {
    public static int getCpuArch() {
        return 0;
    }
}
