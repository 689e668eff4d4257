/*
 * Supplies a kotlinx KSerializer; serializer() returns PlanSerializer.INSTANCE.
 */
package app.data.model;

public final class NavTarget {
    public final kotlinx.serialization.KSerializer serializer() {
        return PlanSerializer.INSTANCE;
    }
}
