package app.data.model;

public final class TrackInfo {
    /**
     * Returns the serializer generated for OrderResp; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return OrderResp.Companion.serializer();
    }
}
