/*
 * Stand-in for the host app's weak reference (mqq.util.WeakReference): a plain
 * java.lang.ref.WeakReference.
 */
package mqq.util;

public class WeakReference<T> extends java.lang.ref.WeakReference<T> {
    public WeakReference(T referent) {
        super(referent);
    }
}
