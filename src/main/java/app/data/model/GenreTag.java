package app.data.model;

public final class GenreTag {
    /**
     * Returns VideoFavoriteSuccessSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return VideoFavoriteSuccessSerializer.INSTANCE;
    }
}
