package app.data.model;

public final class QueryParams {
    /**
     * Returns DomainDataSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return DomainDataSerializer.INSTANCE;
    }
}
