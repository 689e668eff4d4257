/*
 * Supplies a kotlinx KSerializer; serializer() returns HomeRankSerializer.INSTANCE.
 */
package app.data.model;

public final class ApiBanner {
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeRankSerializer.INSTANCE;
    }
}
