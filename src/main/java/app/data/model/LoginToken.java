/*
 * Supplies a kotlinx KSerializer; serializer() returns DirectoryRespSuccessSerializer.INSTANCE.
 */
package app.data.model;

public final class LoginToken {
    public final kotlinx.serialization.KSerializer serializer() {
        return DirectoryRespSuccessSerializer.INSTANCE;
    }
}
