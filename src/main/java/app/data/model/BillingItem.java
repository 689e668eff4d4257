/*
 * Supplies a kotlinx KSerializer; serializer() returns PaymentRespResponseSerializer.INSTANCE.
 */
package app.data.model;

public final class BillingItem {
    public final kotlinx.serialization.KSerializer serializer() {
        return PaymentRespResponseSerializer.INSTANCE;
    }
}
