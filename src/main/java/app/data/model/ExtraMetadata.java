package app.data.model;

public final class ExtraMetadata {
    /**
     * Returns StreamDomainSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return StreamDomainSerializer.INSTANCE;
    }
}
