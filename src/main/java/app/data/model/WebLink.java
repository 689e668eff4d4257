package app.data.model;

public final class WebLink {
    /**
     * Returns TagRespSuccessSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return TagRespSuccessSerializer.INSTANCE;
    }
}
