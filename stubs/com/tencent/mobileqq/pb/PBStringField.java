/*
 * Stand-in for the host app's protobuf string field (com.tencent.mobileqq.pb.PBStringField).
 * Unset it reads "".
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class PBStringField extends PBField<String> {
    private String value = "";

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value == null ? "" : value;
        this.hasFlag = true;
    }

    @Override
    public void clear() {
        value = "";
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
    String readValue(CodedInputStream in) throws IOException {
        return in.readStringRequireUtf8();
    }

    @Override
    void writeValue(CodedOutputStream out, int tag, String value) throws IOException {
        out.writeString(tag, value == null ? "" : value);
    }
}
