package app.data.model;

public final class DetailPage {
    /**
     * Returns FavoriteRemoveRespSuccessSerializer.INSTANCE; each call gives that same object.
     */
    public final ca.a_2 serializer() {
        return FavoriteRemoveRespSuccessSerializer.INSTANCE;
    }
}
