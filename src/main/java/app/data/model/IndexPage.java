package app.data.model;

public final class IndexPage {
    /**
     * Returns AutoSearchRespSuccessDataSerializer.INSTANCE; each call gives that same object.
     */
    public final ca.a_2 serializer() {
        return AutoSearchRespSuccessDataSerializer.INSTANCE;
    }
}
