/*
 * Supplies a kotlinx KSerializer; serializer() returns FavoriteRemoveRespSerializer.INSTANCE.
 */
package app.data.model;

public final class BannerSlot {
    public final kotlinx.serialization.KSerializer serializer() {
        return FavoriteRemoveRespSerializer.INSTANCE;
    }
}
