package app.data.model;

public final class KeyValue {
    /**
     * Returns JpHomeDataSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return JpHomeDataSerializer.INSTANCE;
    }
}
