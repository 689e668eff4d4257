/*
 * Supplies a kotlinx KSerializer; serializer() returns JpHomeRespCgSerializer.INSTANCE.
 */
package app.data.model;

public final class DeviceInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return JpHomeRespCgSerializer.INSTANCE;
    }
}
