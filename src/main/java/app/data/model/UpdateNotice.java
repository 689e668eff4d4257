package app.data.model;

public final class UpdateNotice {
    /**
     * Returns HomeEndSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return HomeEndSerializer.INSTANCE;
    }
}
