/*
 * Stand-in for the host app's sign-in ticket manager (mqq.manager.TicketManager).
 * Only the members the plug-in calls; there is no sign-in here, so no ticket is handed out.
 */
package mqq.manager;

public class TicketManager implements Manager {
    public String getSkey(String account) {
        return null;
    }

    @Override
    public void onDestroy() {
    }
}
