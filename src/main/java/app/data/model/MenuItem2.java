package app.data.model;

public final class MenuItem2 {
    /**
     * Returns ClassicItemSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ClassicItemSerializer.INSTANCE;
    }
}
