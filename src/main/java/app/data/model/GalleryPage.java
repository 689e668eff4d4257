package app.data.model;

public final class GalleryPage {
    /**
     * Returns DirectoryRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return DirectoryRespSerializer.INSTANCE;
    }
}
