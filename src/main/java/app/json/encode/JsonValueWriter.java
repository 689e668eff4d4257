/*
 * Streams Java values as JSON through an android.util.JsonWriter and implements the a8 encoder
 * callbacks, so per-class encoders can write their fields back into the same writer. encodeValue
 * dispatches on the runtime type in a fixed order: null, numbers, arrays, collections, maps,
 * registered object encoders, registered value encoders, enums and finally the fallback encoder.
 * encodeField writes a name and then the value, and it drops null fields when ignoreNulls is set.
 * The descriptor methods write named primitives directly, while d and e write bare values.
 */
package app.json.encode;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements a8.e_2, a8.g_2 {
    public final boolean open;
    /**
     * Keyed by exact class, because the lookup uses getClass; a subclass of a registered class
     * does not match. The encoder writes the fields inside a JSON object opened by encodeValue.
     */
    public final Map objectEncoders;
    /**
     * Used for objects that no map entry and no enum rule covers; it runs inside an object opened
     * by encodeValue.
     */
    public final a8.d_2 fallbackEncoder;
    /**
     * When true, a null field leaves neither its name nor a null in the output.
     */
    public final boolean ignoreNulls;
    public final JsonWriter writer;
    /**
     * Keyed by exact class; these encoders write a bare value with no surrounding object.
     */
    public final Map valueEncoders;

    public JsonValueWriter(Writer out, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNulls) {
        this.open = true;
        this.writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * For example, encodeField("a", null) writes nothing when ignoreNulls is set and "a":null
     * otherwise; a non-null value takes the same path either way.
     */
    public final JsonValueWriter encodeField(String name, Object value) throws IOException {
        if (this.ignoreNulls) {
            if (value == null) {
                return this;
            }
            checkNotClosed();
            this.writer.name(name);
            return encodeValue(value);
        }
        checkNotClosed();
        this.writer.name(name);
        if (value == null) {
            this.writer.nullValue();
            return this;
        }
        return encodeValue(value);
    }

    public final JsonValueWriter encodeValue(Object value) throws IOException {
        int i;
        JsonWriter jsonWriter = this.writer;
        // Because the checks run in this order, a Number never reaches the encoder maps, and
        // arrays, collections and maps never reach the per-class encoders.
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
            return this;
        } else {
            if (value.getClass().isArray()) {
                int index = 0;
                // Byte arrays become one Base64 string, not a JSON array; flag 2 is
                // Base64.NO_WRAP, so no line breaks are added, e.g. {1, 2, 3} becomes "AQID".
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    checkNotClosed();
                    jsonWriter.value(Base64.encodeToString(bytes, 2));
                    return this;
                }
                // Primitive arrays are written element by element, while Number[] and other object
                // arrays recurse through encodeValue, so nested arrays, maps and null elements get
                // the same handling.
                jsonWriter.beginArray();
                if (value instanceof int[]) {
                    int[] ints = (int[]) value;
                    int length = ints.length;
                    while (index < length) {
                        jsonWriter.value(ints[index]);
                        index++;
                    }
                } else if (value instanceof long[]) {
                    long[] longs = (long[]) value;
                    int length2 = longs.length;
                    while (index < length2) {
                        long item = longs[index];
                        checkNotClosed();
                        jsonWriter.value(item);
                        index++;
                    }
                } else if (value instanceof double[]) {
                    double[] doubles = (double[]) value;
                    int length3 = doubles.length;
                    while (index < length3) {
                        jsonWriter.value(doubles[index]);
                        index++;
                    }
                } else if (value instanceof boolean[]) {
                    boolean[] booleans = (boolean[]) value;
                    int length4 = booleans.length;
                    while (index < length4) {
                        jsonWriter.value(booleans[index]);
                        index++;
                    }
                } else if (value instanceof Number[]) {
                    Number[] numbers = (Number[]) value;
                    int length5 = numbers.length;
                    while (index < length5) {
                        encodeValue(numbers[index]);
                        index++;
                    }
                } else {
                    // Arrays of any other primitive type, such as char[], short[] or float[], are
                    // not Object[], so this cast throws ClassCastException for them.
                    Object[] objects = (Object[]) value;
                    int length6 = objects.length;
                    while (index < length6) {
                        encodeValue(objects[index]);
                        index++;
                    }
                }
                jsonWriter.endArray();
                return this;
            } else if (value instanceof Collection) {
                // The JSON array keeps the collection's iteration order.
                jsonWriter.beginArray();
                for (Object item : (Collection) value) {
                    encodeValue(item);
                }
                jsonWriter.endArray();
                return this;
            } else if (value instanceof Map) {
                // Entries go through encodeField, so ignoreNulls also drops null map values; a
                // non-String key fails the cast, and the failure is rethrown as a8.b_2 naming the
                // key and its class.
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeField((String) key, entry.getValue());
                    } catch (ClassCastException e) {
                        throw new a8.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            } else {
                // When a class is registered in both maps, the object encoder wins.
                a8.d_2 objectEncoder = (a8.d_2) this.objectEncoders.get(value.getClass());
                if (objectEncoder != null) {
                    jsonWriter.beginObject();
                    objectEncoder.a(value, this);
                    jsonWriter.endObject();
                    return this;
                }
                a8.f_2 valueEncoder = (a8.f_2) this.valueEncoders.get(value.getClass());
                if (valueEncoder != null) {
                    valueEncoder.a(value, this);
                    return this;
                } else if (value instanceof Enum) {
                    // Enums with a number are written as that number, others by name
                    if (value instanceof f_2) {
                        i = ((f_2) value).getNumber();
                        checkNotClosed();
                        jsonWriter.value((long) i);
                        return this;
                    }
                    String name = ((Enum) value).name();
                    checkNotClosed();
                    jsonWriter.value(name);
                    return this;
                } else {
                    // The fallback runs between beginObject and endObject; if it throws, endObject
                    // is never reached.
                    jsonWriter.beginObject();
                    this.fallbackEncoder.a(value, this);
                    jsonWriter.endObject();
                    return this;
                }
            }
        }
    }

    /**
     * Descriptor entry point for encoders: the name comes from the descriptor's a field and goes
     * through encodeField, so ignoreNulls applies here.
     */
    @Override
    public final a8.e_2 f(a8.c_2 fieldDescriptor, Object value) throws IOException {
        encodeField(fieldDescriptor.a, value);
        return this;
    }

    /**
     * The primitive writers skip encodeField, so ignoreNulls never affects them; the int widens to
     * JsonWriter.value(long).
     */
    @Override
    public final a8.e_2 b(a8.c_2 fieldDescriptor, int value) throws IOException {
        String name = fieldDescriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final a8.e_2 a(a8.c_2 fieldDescriptor, long value) throws IOException {
        String name = fieldDescriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final a8.e_2 g(a8.c_2 fieldDescriptor, boolean value) throws IOException {
        String name = fieldDescriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    /**
     * A non-lenient JsonWriter rejects NaN and infinities with IllegalArgumentException; the
     * double[] branch and the Number branch hit the same check.
     */
    @Override
    public final a8.e_2 c(a8.c_2 fieldDescriptor, double value) throws IOException {
        String name = fieldDescriptor.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    /**
     * Writes a bare string with no field name, for callers that are already positioned at a value
     * slot.
     */
    @Override
    public final a8.g_2 d(String value) throws IOException {
        checkNotClosed();
        this.writer.value(value);
        return this;
    }

    @Override
    public final a8.g_2 e(boolean value) throws IOException {
        checkNotClosed();
        this.writer.value(value);
        return this;
    }

    /**
     * Throws only when open is false, but open is final and set to true in the constructor, so
     * within this class the check always passes.
     */
    public final void checkNotClosed() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
