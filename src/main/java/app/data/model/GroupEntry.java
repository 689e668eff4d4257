/*
 * Supplies a kotlinx KSerializer; serializer() returns AutoSearchRespSuccessSerializer.INSTANCE.
 */
package app.data.model;

public final class GroupEntry {
    public final kotlinx.serialization.KSerializer serializer() {
        return AutoSearchRespSuccessSerializer.INSTANCE;
    }
}
