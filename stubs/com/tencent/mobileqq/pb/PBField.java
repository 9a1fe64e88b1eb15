/*
 * Stand-in for the host app's protobuf field base (com.tencent.mobileqq.pb.PBField): a field knows
 * its tag number and whether it is set; the wire format is protobuf-java's (CodedOutputStream /
 * CodedInputStream). Messages declare their fields with the init* methods below, e.g.
 * `public final PBStringField comicId = PBField.initString(1);`.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class PBField<T> {
    int tag;
    boolean hasFlag;

    public static PBStringField initString(int tag) {
        return tagged(tag, new PBStringField());
    }

    public static PBInt32Field initInt32(int tag) {
        return tagged(tag, new PBInt32Field());
    }

    public static PBInt64Field initInt64(int tag) {
        return tagged(tag, new PBInt64Field());
    }

    public static PBBoolField initBool(int tag) {
        return tagged(tag, new PBBoolField());
    }

    public static <M extends MessageMicro<M>> M initMessage(int tag, M message) {
        return tagged(tag, message);
    }

    public static PBRepeatField<String> initRepeatString(int tag) {
        return tagged(tag, new PBRepeatField<String>(new PBStringField()));
    }

    public static PBRepeatField<Integer> initRepeatInt32(int tag) {
        return tagged(tag, new PBRepeatField<Integer>(new PBInt32Field()));
    }

    public static <M extends MessageMicro<M>> PBRepeatMessageField<M> initRepeatMessage(int tag, Class<M> type) {
        return tagged(tag, new PBRepeatMessageField<M>(type));
    }

    private static <F extends PBField<?>> F tagged(int tag, F field) {
        field.tag = tag;
        return field;
    }

    public boolean has() {
        return hasFlag;
    }

    public void setHasFlag(boolean hasFlag) {
        this.hasFlag = hasFlag;
    }

    public abstract void clear();

    /** Writes the field (tag and value) when it is set. */
    abstract void writeTo(CodedOutputStream out) throws IOException;

    /** Reads one occurrence of the field; its tag has been read. */
    abstract void readFrom(CodedInputStream in) throws IOException;

    /** Scalar fields: one value on the wire, used by the repeated field of that type too. */
    T readValue(CodedInputStream in) throws IOException {
        throw new UnsupportedOperationException();
    }

    void writeValue(CodedOutputStream out, int tag, T value) throws IOException {
        throw new UnsupportedOperationException();
    }
}
