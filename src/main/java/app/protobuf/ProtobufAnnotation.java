package app.protobuf;

import java.lang.annotation.Annotation;

/**
 * A field's protobuf settings (firebase-encoders-proto's @Protobuf), as ProtobufConfig carries them at run time.
 */
public interface ProtobufAnnotation extends Annotation {
}
