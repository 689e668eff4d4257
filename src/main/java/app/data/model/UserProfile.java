package app.data.model;

public final class UserProfile {
    /**
     * Returns ImageDomainSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ImageDomainSerializer.INSTANCE;
    }
}
