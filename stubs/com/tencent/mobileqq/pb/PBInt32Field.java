/*
 * Stand-in for the host app's protobuf int32 field (com.tencent.mobileqq.pb.PBInt32Field).
 * Unset it reads 0.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBInt32Field extends PBField<Integer> {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
        this.hasFlag = true;
    }

    @Override
    public void clear() {
        value = 0;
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
    Integer readValue(CodedInputStream in) throws IOException {
        return in.readInt32();
    }

    @Override
    void writeValue(CodedOutputStream out, int tag, Integer value) throws IOException {
        out.writeInt32(tag, value);
    }
}
