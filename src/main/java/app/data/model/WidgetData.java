package app.data.model;

public final class WidgetData {
    /**
     * Returns ComicSummaryRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ComicSummaryRespSerializer.INSTANCE;
    }
}
