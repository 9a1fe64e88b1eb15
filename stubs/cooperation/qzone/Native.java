/*
 * Stand-in for the host app's Native (cooperation.qzone.Native). Only the members the plug-in calls.
 */
package cooperation.qzone;

public class Native {
}
