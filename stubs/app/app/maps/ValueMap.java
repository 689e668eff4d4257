// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.maps;

import java.util.ArrayList;
import java.util.Objects;

/** An insertion-ordered map read by index: count entries, keyAt(i) / valueAt(i). */
public final class ValueMap {
    public int count;
    private final ArrayList<Object> keys;
    private final ArrayList<Object> values;

    public ValueMap(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public Object get(Object key) {
        int index = keys.indexOf(key);
        return index < 0 ? null : values.get(index);
    }

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        count = keys.size();
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ValueMap)) {
            return false;
        }
        ValueMap map = (ValueMap) other;
        if (map.count != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            Object key = keys.get(i);
            if (!map.containsKey(key) || !Objects.equals(map.get(key), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < count; i++) {
            hash += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keys.get(i)).append('=').append(values.get(i));
        }
        return builder.append('}').toString();
    }
}
