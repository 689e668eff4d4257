package app.data.model;

public final class QuotaInfo {
    /**
     * Returns the serializer generated for HomeResp; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeResp.Companion.serializer();
    }
}
