package app.data.model;

public final class LicenseInfo {
    /**
     * Returns PlanPaymentsSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return PlanPaymentsSerializer.INSTANCE;
    }
}
