/*
 * Supplies a kotlinx KSerializer; serializer() returns VideoFavoriteSuccessSerializer.INSTANCE.
 */
package app.data.model;

public final class GenreTag {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoFavoriteSuccessSerializer.INSTANCE;
    }
}
