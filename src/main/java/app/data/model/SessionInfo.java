/*
 * Supplies a kotlinx KSerializer; serializer() returns ClassicRespSerializer2.INSTANCE.
 */
package app.data.model;

public final class SessionInfo {
    public final kotlinx.serialization.KSerializer serializer() {
        return ClassicRespSerializer2.INSTANCE;
    }
}
