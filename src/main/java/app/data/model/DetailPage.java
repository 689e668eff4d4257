/*
 * Supplies a kotlinx KSerializer; serializer() returns
 * FavoriteRemoveRespSuccessSerializer.INSTANCE.
 */
package app.data.model;

public final class DetailPage {
    public final kotlinx.serialization.KSerializer serializer() {
        return FavoriteRemoveRespSuccessSerializer.INSTANCE;
    }
}
