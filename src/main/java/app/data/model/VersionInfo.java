package app.data.model;

public final class VersionInfo {
    /**
     * Returns OrderSerializer.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return OrderSerializer.INSTANCE;
    }
}
