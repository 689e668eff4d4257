/*
 * Supplies a kotlinx KSerializer; serializer() returns TagRespSerializer.INSTANCE.
 */
package app.data.model;

public final class UploadJob {
    public final kotlinx.serialization.KSerializer serializer() {
        return TagRespSerializer.INSTANCE;
    }
}
