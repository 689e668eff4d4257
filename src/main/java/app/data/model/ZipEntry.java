/*
 * Supplies a kotlinx KSerializer; serializer() returns ContentRespSerializer.INSTANCE.
 */
package app.data.model;

public final class ZipEntry {
    public final kotlinx.serialization.KSerializer serializer() {
        return ContentRespSerializer.INSTANCE;
    }
}
