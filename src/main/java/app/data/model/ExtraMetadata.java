/*
 * Supplies a kotlinx KSerializer; serializer() returns StreamDomainSerializer.INSTANCE.
 */
package app.data.model;

public final class ExtraMetadata {
    public final kotlinx.serialization.KSerializer serializer() {
        return StreamDomainSerializer.INSTANCE;
    }
}
