/*
 * Stand-in for the host app's repeated scalar protobuf field (com.tencent.mobileqq.pb.PBRepeatField):
 * a list of values, each written with the field's tag. Set when it holds a value.
 */
package com.tencent.mobileqq.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PBRepeatField<T> extends PBField<List<T>> {
    private final PBField<T> element;
    private final List<T> values = new ArrayList<T>();

    PBRepeatField(PBField<T> element) {
        this.element = element;
    }

    public List<T> get() {
        return values;
    }

    public T get(int index) {
        return values.get(index);
    }

    public void set(List<T> list) {
        if (list == values) {
            return;
        }
        values.clear();
        if (list != null) {
            values.addAll(list);
        }
    }

    public void add(T value) {
        values.add(value);
    }

    public void addAll(Collection<? extends T> list) {
        values.addAll(list);
    }

    public int size() {
        return values.size();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public boolean has() {
        return !values.isEmpty();
    }

    @Override
    public void clear() {
        values.clear();
    }

    @Override
    void writeTo(CodedOutputStream out) throws IOException {
        for (T value : values) {
            element.writeValue(out, tag, value);
        }
    }

    @Override
    void readFrom(CodedInputStream in) throws IOException {
        values.add(element.readValue(in));
    }
}
