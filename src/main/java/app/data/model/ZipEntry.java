package app.data.model;

public final class ZipEntry {
    /**
     * Returns ContentRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ContentRespSerializer.INSTANCE;
    }
}
