/*
 * Supplies a kotlinx KSerializer; serializer() returns VideoSummaryRespSerializer.INSTANCE.
 */
package app.data.model;

public final class LinkRef {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoSummaryRespSerializer.INSTANCE;
    }
}
