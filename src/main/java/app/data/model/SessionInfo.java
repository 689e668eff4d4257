package app.data.model;

public final class SessionInfo {
    /**
     * Returns ClassicRespSerializer2.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ClassicRespSerializer2.INSTANCE;
    }
}
