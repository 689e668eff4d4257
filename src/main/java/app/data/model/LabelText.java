package app.data.model;

public final class LabelText {
    /**
     * Returns FavoriteRespSerializer2.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return FavoriteRespSerializer2.INSTANCE;
    }
}
