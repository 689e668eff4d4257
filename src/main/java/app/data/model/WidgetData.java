/*
 * Supplies a kotlinx KSerializer; serializer() returns ComicSummaryRespSerializer.INSTANCE.
 */
package app.data.model;

public final class WidgetData {
    public final kotlinx.serialization.KSerializer serializer() {
        return ComicSummaryRespSerializer.INSTANCE;
    }
}
