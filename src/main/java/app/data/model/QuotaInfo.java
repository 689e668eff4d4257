package app.data.model;

public final class QuotaInfo {
    /**
     * Returns HomeRespSerializer.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeRespSerializer.INSTANCE;
    }
}
