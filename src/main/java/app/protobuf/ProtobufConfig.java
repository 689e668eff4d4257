/*
 * Runtime instance of ProtobufAnnotation carrying a field tag, so a FieldDescriptor can map the
 * annotation class to it and encoders read the tag back.
 */
package app.protobuf;

public final class ProtobufConfig implements ProtobufAnnotation {
    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return ProtobufAnnotation.class;
    }

    /**
     * Two instances are equal when their tags match; the encoding term is DEFAULT on both sides.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufAnnotation)) {
            return false;
        }
        ProtobufConfig protobufConfig = (ProtobufConfig) ((ProtobufAnnotation) obj);
        return this.tag == protobufConfig.tag && IntEncodingKind.DEFAULT.equals(IntEncodingKind.DEFAULT);
    }

    /**
     * The hash depends only on tag, since the encoding term is constant.
     */
    @Override
    public final int hashCode() {
        return (this.tag ^ 14552422) + (IntEncodingKind.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncodingKind.DEFAULT + ")";
    }
}
