package app.data.model;

public final class VersionInfo {
    /**
     * Returns OrderSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return OrderSerializer.INSTANCE;
    }
}
