/*
 * Supplies a kotlinx KSerializer; serializer() returns HomeNewSerializer.INSTANCE.
 */
package app.data.model;

public final class YearIndex {
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeNewSerializer.INSTANCE;
    }
}
