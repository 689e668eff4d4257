/*
 * Writes objects in the protobuf binary wire format to an output stream. Each field becomes a key
 * (field number shifted left three, OR wire type) followed by a varint, a fixed 32- or 64-bit
 * value, or length-prefixed bytes. encodeObject picks the encoding by runtime type and sends
 * nested messages through encodeNested, which swaps out for a counter to measure their length.
 * Field numbers come from the ProtobufConfig stored in each FieldDescriptor's properties. out and
 * valueContext change during encoding, so calls on one instance must not interleave.
 */
package app.protobuf;

import values.IntValueHolder;
import encoders.DataEncoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder2;
import encoders.ValueEncoder;
import app.json.encode.MapEntryEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufDataEncoder implements DataEncoder {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    /**
     * Descriptors named key and value with tags 1 and 2, each holding its ProtobufConfig under the
     * ProtobufAnnotation class.
     */
    public static final FieldDescriptor KEY_FIELD;
    public static final FieldDescriptor VALUE_FIELD;
    /**
     * Passed to encodeNested for every map entry, so each entry is written as its own nested
     * message.
     */
    public static final MapEntryEncoder NOOP_ENCODER;
    /**
     * Single context handed to every value encoder; encodeObject resets its fields before each
     * use.
     */
    public final ProtobufValueContext valueContext = new ProtobufValueContext(this);
    /**
     * Current sink; encodeNested replaces it with a byte counter while measuring and restores it
     * afterwards.
     */
    public OutputStream out;
    /**
     * Both maps are keyed by exact runtime class: objectEncoders produce nested messages,
     * valueEncoders write one value through valueContext.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * Used for any object that no earlier rule matches, written as a nested message.
     */
    public final ObjectEncoder2 fallbackEncoder;

    static {
        ProtobufConfig protobufConfig = new ProtobufConfig(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtobufAnnotation.class, protobufConfig);
        KEY_FIELD = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap(hashMap)));
        ProtobufConfig protobufConfig2 = new ProtobufConfig(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(ProtobufAnnotation.class, protobufConfig2);
        VALUE_FIELD = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap(hashMap2)));
        NOOP_ENCODER = new MapEntryEncoder(1);
    }

    public ProtobufDataEncoder(ByteArrayOutputStream byteArrayOutputStream, HashMap hashMap, HashMap hashMap2, ObjectEncoder2 objectEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * Reads the tag from the ProtobufConfig in the descriptor's properties; a descriptor without
     * one raises EncodingException.
     */
    public static int getFieldNumber(FieldDescriptor fieldDescriptor) {
        Map map = fieldDescriptor.properties;
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) ((Annotation) map.get(ProtobufAnnotation.class));
        if (protobufAnnotation != null) {
            return ((ProtobufConfig) protobufAnnotation).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Zero is never written; otherwise the key uses wire type 0 and the value a 64-bit varint, so
     * a negative long takes ten bytes.
     */
    @Override
    public final DataEncoder add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        if (value == 0) {
            return this;
        }
        Map map = fieldDescriptor.properties;
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) ((Annotation) map.get(ProtobufAnnotation.class));
        if (protobufAnnotation != null) {
            writeVarint32((((ProtobufConfig) protobufAnnotation).tag << 3) | 0);
            writeVarint64(value);
            return this;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Passes skipDefault true, as add(boolean) does, so 0 and false produce no bytes.
     */
    @Override
    public final DataEncoder add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        encodeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final DataEncoder add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        encodeDouble(fieldDescriptor, value, true);
        return this;
    }

    /**
     * Objects follow encodeObject's type rules with default values skipped.
     */
    @Override
    public final DataEncoder add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeObject(fieldDescriptor, obj, true);
        return this;
    }

    @Override
    public final DataEncoder add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        encodeInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    /**
     * Wire type 1 with eight little-endian bytes; with skipDefault set, both 0.0 and -0.0 are
     * skipped because -0.0 == 0.0.
     */
    public final void encodeDouble(FieldDescriptor fieldDescriptor, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0d) {
            return;
        }
        int fieldNumber = getFieldNumber(fieldDescriptor);
        writeVarint32((fieldNumber << 3) | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }

    /**
     * Key with wire type 0, then the value as a 32-bit varint, so negative ints take five bytes.
     * Example: tag 3 and value 1 give 0x18 then 0x01.
     */
    public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Map map = fieldDescriptor.properties;
        ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) ((Annotation) map.get(ProtobufAnnotation.class));
        if (protobufAnnotation != null) {
            writeVarint32((((ProtobufConfig) protobufAnnotation).tag << 3) | 0);
            writeVarint32(value);
            return;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    // Encodes once into a byte counter to learn the length prefix, then encodes for real.
    public final void encodeNested(ObjectEncoder2 objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        long length;

        // The counter starts at zero, so its count after the first pass is exactly the nested
        // message's length.
        CollectAdapter collectAdapter = new CollectAdapter();
        collectAdapter.count = 0L;
        try {
            // The finally restores out even when the object encoder throws, so later writes reach
            // the real stream.
            OutputStream outputStream = this.out;
            this.out = collectAdapter;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.out = outputStream;
            }
            length = collectAdapter.count;
        } catch (Throwable error) {
            try {
                collectAdapter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        collectAdapter.close();
        // An object that writes nothing is dropped entirely when skipDefault holds; map entries
        // pass false, so an empty entry still gets a key and length 0.
        if (skipDefault && length == 0) {
            return;
        }
        // Key with wire type 2, then the measured length, then a second encode that must write the
        // same bytes as the first pass, or the prefix will not match.
        writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
        writeVarint64(length);
        objectEncoder.encode(obj, this);
    }

    /**
     * Rules apply in this order: null, text, collection, map, Double, Float, other Number,
     * Boolean, byte array, registered object encoder, registered value encoder, IntValueHolder,
     * enum, fallback; the Float code sits at the end.
     */
    public final void encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            // The prefix counts UTF-8 bytes, not chars: a one-char string holding é gets length 2.
            if (!skipDefault || charSequence.length() != 0) {
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF8_CHARSET);
                writeVarint32(bytes.length);
                this.out.write(bytes);
                return;
            }
            return;
        }
        boolean isCollection = obj instanceof Collection;
        if (isCollection) {
            // Each element becomes a repeated field under the same tag with skipDefault false, so
            // empty strings and zeros inside a collection are kept.
            for (Object element : (Collection) obj) {
                encodeObject(fieldDescriptor, element, false);
            }
            return;
        }
        boolean isMap = obj instanceof Map;
        if (isMap) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                encodeNested(NOOP_ENCODER, fieldDescriptor, entry, false);
            }
            return;
        }
        if (obj instanceof Double) {
            encodeDouble(fieldDescriptor, ((Double) obj).doubleValue(), skipDefault);
            return;
        }
        if (!(obj instanceof Float)) {
            // Integer, Long, Short and other Numbers go through longValue as 64-bit varints, so a
            // negative Integer here takes ten bytes, not encodeInt's five.
            if (obj instanceof Number) {
                long longValue = ((Number) obj).longValue();
                if (!skipDefault || longValue != 0) {
                    Map map = fieldDescriptor.properties;
                    ProtobufAnnotation protobufAnnotation = (ProtobufAnnotation) ((Annotation) map.get(ProtobufAnnotation.class));
                    if (protobufAnnotation != null) {
                        writeVarint32((((ProtobufConfig) protobufAnnotation).tag << 3) | 0);
                        writeVarint64(longValue);
                        return;
                    }
                    throw new EncodingException("Field has no @Protobuf config");
                }
                return;
            }
            if (obj instanceof Boolean) {
                encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
                return;
            }
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                if (skipDefault && bArr.length == 0) {
                    return;
                }
                writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
                writeVarint32(bArr.length);
                this.out.write(bArr);
                return;
            }
            // Lookup uses the exact class, so a subclass of a registered type does not match and
            // falls through to later rules.
            ObjectEncoder2 objectEncoder = (ObjectEncoder2) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, fieldDescriptor, obj, skipDefault);
                return;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                ProtobufValueContext protobufValueContext = this.valueContext;
                // Resets the shared context so the value encoder can write one value under this
                // field.
                protobufValueContext.hasValue = false;
                protobufValueContext.field = fieldDescriptor;
                protobufValueContext.skipDefault = skipDefault;
                valueEncoder.encode(obj, protobufValueContext);
                return;
            }
            // IntValueHolder and enums skip zero whatever skipDefault says; an enum is written as
            // its ordinal, so reordering its constants changes the output.
            if (obj instanceof IntValueHolder) {
                encodeInt(fieldDescriptor, ((IntValueHolder) obj).value, true);
                return;
            } else if (obj instanceof Enum) {
                encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
                return;
            } else {
                encodeNested(this.fallbackEncoder, fieldDescriptor, obj, skipDefault);
                return;
            }
        }
        // Wire type 5 with four little-endian bytes.
        float floatValue = ((Float) obj).floatValue();
        if (!skipDefault || floatValue != 0.0f) {
            writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
        }
    }

    /**
     * Writes seven bits per byte, low bits first, with the high bit set on every byte but the
     * last. Example: 300 gives 0xAC then 0x02. The unsigned shift ends the loop after at most five
     * bytes, even for negatives.
     */
    public final void writeVarint32(int value) throws IOException {
        while ((value & -128) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    /**
     * Same scheme over 64 bits, at most ten bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        while (((-128) & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}
