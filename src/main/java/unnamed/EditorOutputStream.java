/*
 * Wraps a stream that writes cache values. Instead of throwing I/O failures, it records them on
 * the owning editor's error flag, so callers never see an IOException from write, flush or close.
 */
package unnamed;

import com.lanrinor.downloader.disklrucache.DiskLruCache$Editor;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditorOutputStream extends FilterOutputStream {

    final DiskLruCache$Editor editor;

    /**
     * The marker argument is never read; it only selects this constructor.
     */
    public EditorOutputStream(DiskLruCache$Editor editor2, OutputStream out, JournalTrimTask marker) {
        this(editor2, out);
    }

    private EditorOutputStream(DiskLruCache$Editor editor2, OutputStream out) {
        super(out);
        this.editor = editor2;
    }

    public void write(int oneByte) {
        try {
            this.out.write(oneByte);
        } catch (IOException e) {
            // The failure is swallowed, and only the editor's flag shows that the written data is
            // bad.
            DiskLruCache$Editor.setHasErrors(this.editor, true);
        }
    }

    /**
     * Forwards the whole range in one call instead of using FilterOutputStream's byte-by-byte
     * default.
     */
    public void write(byte[] buffer, int offset, int length) {
        try {
            this.out.write(buffer, offset, length);
        } catch (IOException e) {
            DiskLruCache$Editor.setHasErrors(this.editor, true);
        }
    }

    @Override
    public void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            DiskLruCache$Editor.setHasErrors(this.editor, true);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            DiskLruCache$Editor.setHasErrors(this.editor, true);
        }
    }
}
