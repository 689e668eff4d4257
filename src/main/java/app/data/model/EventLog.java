/*
 * Supplies a kotlinx KSerializer; serializer() returns AutoSearchRespSerializer.INSTANCE.
 */
package app.data.model;

public final class EventLog {
    public final kotlinx.serialization.KSerializer serializer() {
        return AutoSearchRespSerializer.INSTANCE;
    }
}
