/*
 * Supplies a kotlinx KSerializer; serializer() returns ContentRespSuccessSerializer.INSTANCE.
 */
package app.data.model;

public final class BookItem {
    public final kotlinx.serialization.KSerializer serializer() {
        return ContentRespSuccessSerializer.INSTANCE;
    }
}
