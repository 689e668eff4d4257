/*
 * Supplies a kotlinx KSerializer; serializer() returns DirectorySerializer.INSTANCE.
 */
package app.data.model;

public final class InfoBlock {
    public final kotlinx.serialization.KSerializer serializer() {
        return DirectorySerializer.INSTANCE;
    }
}
