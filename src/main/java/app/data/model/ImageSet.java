package app.data.model;

public final class ImageSet {
    /**
     * Returns JpHomeDoujinshiSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return JpHomeDoujinshiSerializer.INSTANCE;
    }
}
