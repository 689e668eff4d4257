/*
 * Supplies a kotlinx KSerializer; serializer() returns DirectoryRespSerializer.INSTANCE.
 */
package app.data.model;

public final class GalleryPage {
    public final kotlinx.serialization.KSerializer serializer() {
        return DirectoryRespSerializer.INSTANCE;
    }
}
