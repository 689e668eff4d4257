package app.data.model;

public final class OfferBanner {
    /**
     * Returns ClassicRespSerializer.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ClassicRespSerializer.INSTANCE;
    }
}
