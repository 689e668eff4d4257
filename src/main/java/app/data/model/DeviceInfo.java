package app.data.model;

public final class DeviceInfo {
    /**
     * Returns JpHomeRespCgSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return JpHomeRespCgSerializer.INSTANCE;
    }
}
