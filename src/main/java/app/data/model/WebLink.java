/*
 * Supplies a kotlinx KSerializer; serializer() returns TagRespSuccessSerializer.INSTANCE.
 */
package app.data.model;

public final class WebLink {
    public final kotlinx.serialization.KSerializer serializer() {
        return TagRespSuccessSerializer.INSTANCE;
    }
}
