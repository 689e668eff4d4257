/*
 * Supplies a kotlinx KSerializer; serializer() returns PlanRespSerializer.INSTANCE.
 */
package app.data.model;

public final class GlobalConfig {
    public final kotlinx.serialization.KSerializer serializer() {
        return PlanRespSerializer.INSTANCE;
    }
}
