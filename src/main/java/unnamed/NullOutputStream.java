/*
 * Discards every byte written to it; the inherited array writes all end in this no-op write.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public void write(int b) {
    }
}
