/*
 * Part of the comic server replacement (see ComicServer): reads and writes protobuf messages by
 * tag number with protobuf-java, the same wire format and tags as the plug-in's ComicPb.
 */
package comicserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Pb {
    private Pb() {
    }

    /** A received message. Absent fields read as "", 0, false or empty. */
    static final class In {
        private final UnknownFieldSet fields;

        In(byte[] data) throws IOException {
            this.fields = UnknownFieldSet.parseFrom(data == null ? new byte[0] : data);
        }

        boolean has(int tag) {
            return fields.hasField(tag);
        }

        String str(int tag) {
            List<String> values = strs(tag);
            return values.isEmpty() ? "" : values.get(values.size() - 1);
        }

        List<String> strs(int tag) {
            List<String> values = new ArrayList<String>();
            for (ByteString value : delimited(tag)) {
                values.add(value.toStringUtf8());
            }
            return values;
        }

        long i64(int tag) {
            List<Long> values = has(tag) ? fields.getField(tag).getVarintList() : Collections.<Long>emptyList();
            return values.isEmpty() ? 0L : values.get(values.size() - 1);
        }

        int i32(int tag) {
            return (int) i64(tag);
        }

        boolean bool(int tag) {
            return i64(tag) != 0L;
        }

        In msg(int tag) throws IOException {
            List<ByteString> values = delimited(tag);
            return new In(values.isEmpty() ? null : values.get(values.size() - 1).toByteArray());
        }

        List<In> msgs(int tag) throws IOException {
            List<In> values = new ArrayList<In>();
            for (ByteString value : delimited(tag)) {
                values.add(new In(value.toByteArray()));
            }
            return values;
        }

        private List<ByteString> delimited(int tag) {
            return has(tag) ? fields.getField(tag).getLengthDelimitedList() : Collections.<ByteString>emptyList();
        }
    }

    /** A message to send; fields are written in the order they are added. */
    static final class Out {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

        Out str(int tag, String value) throws IOException {
            out.writeString(tag, value == null ? "" : value);
            return this;
        }

        Out strs(int tag, List<String> values) throws IOException {
            for (String value : values) {
                str(tag, value);
            }
            return this;
        }

        Out i32(int tag, int value) throws IOException {
            out.writeInt32(tag, value);
            return this;
        }

        Out i64(int tag, long value) throws IOException {
            out.writeInt64(tag, value);
            return this;
        }

        Out bool(int tag, boolean value) throws IOException {
            out.writeBool(tag, value);
            return this;
        }

        Out msg(int tag, Out value) throws IOException {
            out.writeByteArray(tag, value.bytes());
            return this;
        }

        byte[] bytes() throws IOException {
            out.flush();
            return bytes.toByteArray();
        }
    }
}
