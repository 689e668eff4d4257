package app.data.model;

public final class OfferBanner {
    /**
     * Returns ClassicRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ClassicRespSerializer.INSTANCE;
    }
}
