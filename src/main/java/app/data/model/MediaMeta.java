package app.data.model;

public final class MediaMeta {
    /**
     * Returns JpHomeRespSingleSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return JpHomeRespSingleSerializer.INSTANCE;
    }
}
