package app.data.model;

public final class LinkRef {
    /**
     * Returns VideoSummaryRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return VideoSummaryRespSerializer.INSTANCE;
    }
}
