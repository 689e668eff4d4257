package app.data.model;

public final class BookItem {
    /**
     * Returns ContentRespSuccessSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ContentRespSuccessSerializer.INSTANCE;
    }
}
