/*
 * Supplies a kotlinx KSerializer; serializer() returns VideoFavoriteRespSerializer.INSTANCE.
 */
package app.data.model;

public final class BookList {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoFavoriteRespSerializer.INSTANCE;
    }
}
