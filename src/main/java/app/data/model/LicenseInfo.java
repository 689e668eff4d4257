package app.data.model;

public final class LicenseInfo {
    /**
     * Returns the serializer generated for PlanResp.Payments; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PlanResp.Payments.Companion.serializer();
    }
}
