/*
 * Supplies a kotlinx KSerializer; serializer() returns ImageDomainSerializer.INSTANCE.
 */
package app.data.model;

public final class UserProfile {
    public final kotlinx.serialization.KSerializer serializer() {
        return ImageDomainSerializer.INSTANCE;
    }
}
