/*
 * Stand-in for the host app's protobuf bool field (com.tencent.mobileqq.pb.PBBoolField).
 * Unset it reads false.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBBoolField extends PBField<Boolean> {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
        this.hasFlag = true;
    }

    @Override
    public void clear() {
        value = false;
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
    Boolean readValue(CodedInputStream in) throws IOException {
        return in.readBool();
    }

    @Override
    void writeValue(CodedOutputStream out, int tag, Boolean value) throws IOException {
        out.writeBool(tag, value);
    }
}
