/*
 * Stand-in for the host app's QZoneHelper (cooperation.qzone.QZoneHelper). Only the members the plug-in calls.
 */
package cooperation.qzone;

public class QZoneHelper {
}
