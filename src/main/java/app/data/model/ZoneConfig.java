package app.data.model;

public final class ZoneConfig {
    /**
     * Returns PaymentRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return PaymentRespSerializer.INSTANCE;
    }
}
