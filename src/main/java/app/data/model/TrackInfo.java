package app.data.model;

public final class TrackInfo {
    /**
     * Returns OrderRespSerializer.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return OrderRespSerializer.INSTANCE;
    }
}
