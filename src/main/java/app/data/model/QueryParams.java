/*
 * Supplies a kotlinx KSerializer; serializer() returns DomainDataSerializer.INSTANCE.
 */
package app.data.model;

public final class QueryParams {
    public final kotlinx.serialization.KSerializer serializer() {
        return DomainDataSerializer.INSTANCE;
    }
}
