package app.data.model;

public final class EventLog {
    /**
     * Returns AutoSearchRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return AutoSearchRespSerializer.INSTANCE;
    }
}
