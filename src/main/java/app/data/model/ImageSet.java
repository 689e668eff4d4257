/*
 * Supplies a kotlinx KSerializer; serializer() returns JpHomeDoujinshiSerializer.INSTANCE.
 */
package app.data.model;

public final class ImageSet {
    public final kotlinx.serialization.KSerializer serializer() {
        return JpHomeDoujinshiSerializer.INSTANCE;
    }
}
