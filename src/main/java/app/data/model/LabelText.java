package app.data.model;

public final class LabelText {
    /**
     * Returns the serializer generated for FavoriteResp.Success; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return FavoriteResp.Success.Companion.serializer();
    }
}
