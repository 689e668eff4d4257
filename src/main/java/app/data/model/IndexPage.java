/*
 * Supplies a kotlinx KSerializer; serializer() returns
 * AutoSearchRespSuccessDataSerializer.INSTANCE.
 */
package app.data.model;

public final class IndexPage {
    public final kotlinx.serialization.KSerializer serializer() {
        return AutoSearchRespSuccessDataSerializer.INSTANCE;
    }
}
