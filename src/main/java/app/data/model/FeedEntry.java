package app.data.model;

public final class FeedEntry {
    /**
     * Returns JpHomeRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return JpHomeRespSerializer.INSTANCE;
    }
}
