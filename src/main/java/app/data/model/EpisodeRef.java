package app.data.model;

public final class EpisodeRef {
    /**
     * Returns PaymentRespStatusSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return PaymentRespStatusSerializer.INSTANCE;
    }
}
