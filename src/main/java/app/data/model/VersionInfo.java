package app.data.model;

public final class VersionInfo {
    /**
     * Returns the serializer generated for OrderResp.Order; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return OrderResp.Order.Companion.serializer();
    }
}
