/*
 * Supplies a kotlinx KSerializer; serializer() returns JpHomeRespSingleSerializer.INSTANCE.
 */
package app.data.model;

public final class MediaMeta {
    public final kotlinx.serialization.KSerializer serializer() {
        return JpHomeRespSingleSerializer.INSTANCE;
    }
}
