/*
 * Supplies a kotlinx KSerializer; serializer() returns JpHomeDataSerializer.INSTANCE.
 */
package app.data.model;

public final class KeyValue {
    public final kotlinx.serialization.KSerializer serializer() {
        return JpHomeDataSerializer.INSTANCE;
    }
}
