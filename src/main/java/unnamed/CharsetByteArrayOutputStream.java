/*
 * Collects bytes in memory and turns them into a string using the charset held by the shared
 * holder, dropping one trailing carriage return.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

class CharsetByteArrayOutputStream extends ByteArrayOutputStream {
    final CharsetHolder holder;

    CharsetByteArrayOutputStream(CharsetHolder charsetHolder, int i) {
        super(i);
        this.holder = charsetHolder;
    }

    public String toString() {
        // Drops exactly one trailing carriage return (byte 13): for bytes 'a','b','\r' the count
        // is 3 and the length is 2. An empty buffer keeps length 0.
        int length = (this.count <= 0 || this.buf[this.count + -1] != 13) ? this.count : this.count - 1;
        try {
            return new String(this.buf, 0, length, this.holder.charset.name());
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name ends in an AssertionError rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
