package app.data.model;

public final class BillingItem {
    /**
     * Returns PaymentRespResponseSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return PaymentRespResponseSerializer.INSTANCE;
    }
}
