package app.data.model;

public final class BookList {
    /**
     * Returns VideoFavoriteRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return VideoFavoriteRespSerializer.INSTANCE;
    }
}
