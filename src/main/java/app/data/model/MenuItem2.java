package app.data.model;

public final class MenuItem2 {
    /**
     * Returns ClassicItemSerializer.INSTANCE; every call gives that same object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ClassicItemSerializer.INSTANCE;
    }
}
