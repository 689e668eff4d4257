package app.data.model;

public final class GroupEntry {
    /**
     * Returns AutoSearchRespSuccessSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return AutoSearchRespSuccessSerializer.INSTANCE;
    }
}
