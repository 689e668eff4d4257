package app.data.model;

public final class InfoBlock {
    /**
     * Returns DirectorySerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return DirectorySerializer.INSTANCE;
    }
}
