/*
 * Stand-in for the host app's protobuf int64 field (com.tencent.mobileqq.pb.PBInt64Field).
 * Unset it reads 0.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBInt64Field extends PBField<Long> {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
        this.hasFlag = true;
    }

    @Override
    public void clear() {
        value = 0L;
        hasFlag = false;
    }

    @Override
    void writeTo(CodedOutputStream out) throws IOException {
        if (hasFlag) {
            writeValue(out, tag, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        set(readValue(in));
    }

    @Override
    Long readValue(CodedInputStream in) throws IOException {
        return in.readInt64();
    }

    @Override
    void writeValue(CodedOutputStream out, int tag, Long value) throws IOException {
        out.writeInt64(tag, value);
    }
}
