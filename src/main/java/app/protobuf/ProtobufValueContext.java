/*
 * Lets a ValueEncoder write exactly one value into the field the encoder has set up, delegating to
 * ProtobufDataEncoder with the same skipDefault rule.
 */
package app.protobuf;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class ProtobufValueContext implements ValueEncoderContext {
    public FieldDescriptor field;
    public boolean hasValue = false;
    public final ProtobufDataEncoder encoder;
    public boolean skipDefault = false;

    public ProtobufValueContext(ProtobufDataEncoder protobufDataEncoder) {
        this.encoder = protobufDataEncoder;
    }

    /**
     * A second add on the same context throws EncodingException; hasValue is set even when a null
     * or empty string writes nothing.
     */
    @Override
    public final ValueEncoderContext add(String string) throws IOException {
        if (!this.hasValue) {
            this.hasValue = true;
            this.encoder.encodeObject(this.field, string, this.skipDefault);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    /**
     * Writes the flag as varint 0 or 1; false is omitted when skipDefault holds.
     */
    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (!this.hasValue) {
            this.hasValue = true;
            this.encoder.encodeInt(this.field, value ? 1 : 0, this.skipDefault);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
