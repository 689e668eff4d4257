package app.data.model;

public final class ZoneConfig {
    /**
     * Returns PaymentRespSerializer.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PaymentRespSerializer.INSTANCE;
    }
}
