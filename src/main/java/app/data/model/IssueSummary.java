/*
 * Supplies a kotlinx KSerializer; serializer() returns VideoDataSerializer.INSTANCE.
 */
package app.data.model;

public final class IssueSummary {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoDataSerializer.INSTANCE;
    }
}
