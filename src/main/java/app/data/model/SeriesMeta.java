/*
 * Supplies a kotlinx KSerializer; serializer() returns HomeDataSerializer.INSTANCE.
 */
package app.data.model;

public final class SeriesMeta {
    public final kotlinx.serialization.KSerializer serializer() {
        return HomeDataSerializer.INSTANCE;
    }
}
