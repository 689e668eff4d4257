package app.data.model;

public final class OptionSet {
    /**
     * Returns CategorySerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return CategorySerializer.INSTANCE;
    }
}
