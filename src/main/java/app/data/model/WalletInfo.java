package app.data.model;

public final class WalletInfo {
    /**
     * Returns HomeDataSerializer2.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return HomeDataSerializer2.INSTANCE;
    }
}
