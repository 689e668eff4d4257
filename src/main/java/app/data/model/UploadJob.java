package app.data.model;

public final class UploadJob {
    /**
     * Returns TagRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return TagRespSerializer.INSTANCE;
    }
}
