/*
 * Supplies a kotlinx KSerializer; serializer() returns HomeEndSerializer.INSTANCE.
 */
package app.data.model;

public final class UpdateNotice {
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeEndSerializer.INSTANCE;
    }
}
