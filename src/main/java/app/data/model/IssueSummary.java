package app.data.model;

public final class IssueSummary {
    /**
     * Returns VideoDataSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return VideoDataSerializer.INSTANCE;
    }
}
