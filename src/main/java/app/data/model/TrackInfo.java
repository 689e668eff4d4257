package app.data.model;

public final class TrackInfo {
    /**
     * Returns OrderRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return OrderRespSerializer.INSTANCE;
    }
}
