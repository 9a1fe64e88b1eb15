/*
 * Gives each thread its own 256-element int array, made on first get and reused.
 */
package unnamed;

public final class LargeIntBufferLocal extends ThreadLocal<int[]> {

    @Override
    protected int[] initialValue() {
        return createBuffer();
    }

    protected int[] createBuffer() {
        return new int[256];
    }
}
