package app.data.model;

public final class OfferBanner {
    /**
     * Returns the serializer generated for ClassicResp; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ClassicResp.Companion.serializer();
    }
}
