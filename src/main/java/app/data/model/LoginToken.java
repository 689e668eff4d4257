package app.data.model;

public final class LoginToken {
    /**
     * Returns DirectoryRespSuccessSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return DirectoryRespSuccessSerializer.INSTANCE;
    }
}
