package app.data.model;

public final class LicenseInfo {
    /**
     * Returns PlanPaymentsSerializer.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PlanPaymentsSerializer.INSTANCE;
    }
}
