package app.data.model;

public final class SeriesMeta {
    /**
     * Returns HomeDataSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return HomeDataSerializer.INSTANCE;
    }
}
