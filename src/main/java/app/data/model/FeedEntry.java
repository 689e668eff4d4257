/*
 * Supplies a kotlinx KSerializer; serializer() returns JpHomeRespSerializer.INSTANCE.
 */
package app.data.model;

public final class FeedEntry {
    public final kotlinx.serialization.KSerializer serializer() {
        return JpHomeRespSerializer.INSTANCE;
    }
}
