/*
 * Stand-in for the host app's manager type (mqq.manager.Manager): what AppRuntime.getManager(int)
 * hands out; the runtime destroys its managers with onDestroy.
 */
package mqq.manager;

public interface Manager {
    void onDestroy();
}
