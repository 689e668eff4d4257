package app.data.model;

public final class LabelText {
    /**
     * Returns FavoriteRespSerializer2.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return FavoriteRespSerializer2.INSTANCE;
    }
}
