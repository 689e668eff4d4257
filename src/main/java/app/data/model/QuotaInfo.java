package app.data.model;

public final class QuotaInfo {
    /**
     * Returns HomeRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return HomeRespSerializer.INSTANCE;
    }
}
