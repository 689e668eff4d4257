/*
 * Supplies a kotlinx KSerializer; serializer() returns FavoriteRespDataSerializer.INSTANCE.
 */
package app.data.model;

public final class ItemCover {
    public final kotlinx.serialization.KSerializer serializer() {
        return FavoriteRespDataSerializer.INSTANCE;
    }
}
