package app.data.model;

public final class DownloadTask {
    /**
     * Returns VideoFavoriteRespDataSerializer.INSTANCE; each call gives that same object.
     */
    public final ca.a_2 serializer() {
        return VideoFavoriteRespDataSerializer.INSTANCE;
    }
}
