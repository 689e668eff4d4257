package app.data.model;

public final class IconSet {
    /**
     * Returns PlanRespPaymentSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return PlanRespPaymentSerializer.INSTANCE;
    }
}
