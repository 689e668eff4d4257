/*
 * Supplies a kotlinx KSerializer; serializer() returns HomeDataSerializer2.INSTANCE.
 */
package app.data.model;

public final class WalletInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeDataSerializer2.INSTANCE;
    }
}
