/*
 * Stand-in for the host app's protobuf message base (com.tencent.mobileqq.pb.MessageMicro). A
 * message's fields are its public PBField members (see PBField's init* methods), ordered by tag;
 * the wire format is protobuf-java's. A message is itself a field of the message that holds it:
 * set when it was set, read, or marked, or when one of its fields is set.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class MessageMicro<T extends MessageMicro<T>> extends PBField<T> {

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) this;
    }

    /** Copies the given message's fields into this one (a field in a message copies its value). */
    public void set(MessageMicro value) {
        if (value != this) {
            clear();
            try {
                mergeFrom(value.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        hasFlag = true;
    }

    @Override
    public boolean has() {
        if (hasFlag) {
            return true;
        }
        for (PBField<?> field : fields()) {
            if (field.has()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        for (PBField<?> field : fields()) {
            field.clear();
        }
        hasFlag = false;
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (PBField<?> field : fields()) {
                field.writeTo(out);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public T mergeFrom(byte[] data) throws IOException {
        List<PBField<?>> fields = fields();
        CodedInputStream in = CodedInputStream.newInstance(data);
        int wireTag;
        while ((wireTag = in.readTag()) != 0) {
            PBField<?> field = null;
            for (PBField<?> f : fields) {
                if (f.tag == WireFormat.getTagFieldNumber(wireTag)) {
                    field = f;
                    break;
                }
            }
            if (field != null) {
                field.readFrom(in);
            } else {
                in.skipField(wireTag);
            }
        }
        hasFlag = true;
        return (T) this;
    }

    @Override
    void writeTo(CodedOutputStream out) throws IOException {
        if (has()) {
            out.writeByteArray(tag, toByteArray());
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        mergeFrom(in.readByteArray());
    }

    /** The message's fields, ordered by tag. */
    private List<PBField<?>> fields() {
        List<PBField<?>> fields = new ArrayList<PBField<?>>();
        for (Field f : getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && PBField.class.isAssignableFrom(f.getType())) {
                try {
                    f.setAccessible(true);
                    fields.add((PBField<?>) f.get(this));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        fields.sort(new Comparator<PBField<?>>() {
            @Override
            public int compare(PBField<?> a, PBField<?> b) {
                return Integer.compare(a.tag, b.tag);
            }
        });
        return fields;
    }

    static <M> M newInstance(Class<M> type) {
        try {
            Constructor<M> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
