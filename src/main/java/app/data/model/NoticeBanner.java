/*
 * Supplies a kotlinx KSerializer; serializer() returns ComicDomainSerializer.INSTANCE.
 */
package app.data.model;

public final class NoticeBanner {
    public final kotlinx.serialization.KSerializer serializer() {
        return ComicDomainSerializer.INSTANCE;
    }
}
