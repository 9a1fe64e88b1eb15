/*
 * Stand-in for the host app's native helpers (cooperation.qzone.Native). Only the members the
 * plug-in calls; the host's CPU architecture probe is not here, so the architecture is unknown
 * (-1).
 */
package cooperation.qzone;

public class Native {
    public static int getCpuArch() {
        return -1;
    }
}
