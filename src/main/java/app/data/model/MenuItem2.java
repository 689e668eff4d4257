package app.data.model;

public final class MenuItem2 {
    /**
     * Returns the serializer generated for ClassicResp.ClassicItem; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ClassicResp.ClassicItem.Companion.serializer();
    }
}
