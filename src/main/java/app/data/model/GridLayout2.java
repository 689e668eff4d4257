/*
 * Supplies a kotlinx KSerializer; serializer() returns FavoriteRespSerializer.INSTANCE.
 */
package app.data.model;

public final class GridLayout2 {
    public final kotlinx.serialization.KSerializer serializer() {
        return FavoriteRespSerializer.INSTANCE;
    }
}
