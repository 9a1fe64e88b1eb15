package unnamed;

import java.nio.charset.Charset;

/**
 * Owner of a CharsetByteArrayOutputStream: the charset its text form is decoded with.
 */
class CharsetHolder {
    /**
     * Final, so the decoding charset cannot change after construction.
     */
    final Charset charset;

    CharsetHolder(Charset charset) {
        this.charset = charset;
    }
}
