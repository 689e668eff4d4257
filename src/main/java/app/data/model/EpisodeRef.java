/*
 * Supplies a kotlinx KSerializer; serializer() returns PaymentRespStatusSerializer.INSTANCE.
 */
package app.data.model;

public final class EpisodeRef {
    public final kotlinx.serialization.KSerializer serializer() {
        return PaymentRespStatusSerializer.INSTANCE;
    }
}
