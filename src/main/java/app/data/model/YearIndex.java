package app.data.model;

public final class YearIndex {
    /**
     * Returns HomeNewSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return HomeNewSerializer.INSTANCE;
    }
}
