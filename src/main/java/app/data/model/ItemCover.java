package app.data.model;

public final class ItemCover {
    /**
     * Returns FavoriteRespDataSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return FavoriteRespDataSerializer.INSTANCE;
    }
}
