/*
 * Gives each thread its own 1024-char scratch buffer, created on that thread's first get() and
 * reused by later calls on the same thread.
 */
package unnamed;

public final class CharBufferThreadLocal extends ThreadLocal<char[]> {
    @Override
    protected char[] initialValue() {
        return createBuffer();
    }

    protected char[] createBuffer() {
        return new char[1024];
    }
}
