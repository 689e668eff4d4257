/*
 * Supplies a kotlinx KSerializer; serializer() returns VideoFavoriteRespDataSerializer.INSTANCE.
 */
package app.data.model;

public final class DownloadTask {
    public final kotlinx.serialization.KSerializer serializer() {
        return VideoFavoriteRespDataSerializer.INSTANCE;
    }
}
