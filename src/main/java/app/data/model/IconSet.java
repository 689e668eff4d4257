/*
 * Supplies a kotlinx KSerializer; serializer() returns PlanRespPaymentSerializer.INSTANCE.
 */
package app.data.model;

public final class IconSet {
    public final kotlinx.serialization.KSerializer serializer() {
        return PlanRespPaymentSerializer.INSTANCE;
    }
}
