package app.data.model;

public final class ZoneConfig {
    /**
     * Returns the serializer generated for PaymentResp; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PaymentResp.Companion.serializer();
    }
}
