package app.data.model;

public final class NoticeBanner {
    /**
     * Returns ComicDomainSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ComicDomainSerializer.INSTANCE;
    }
}
