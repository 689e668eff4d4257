package app.protobuf;

/**
 * How a protobuf int field is written (firebase-encoders-proto's Protobuf.IntEncoding).
 */
public enum IntEncodingKind {
    DEFAULT,
    SIGNED,
    FIXED
}
