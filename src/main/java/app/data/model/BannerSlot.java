package app.data.model;

public final class BannerSlot {
    /**
     * Returns FavoriteRemoveRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return FavoriteRemoveRespSerializer.INSTANCE;
    }
}
