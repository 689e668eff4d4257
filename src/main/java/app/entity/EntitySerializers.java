/*
 * Gives out the kotlinx serialization serializer for UserEntity through its companion object.
 */
package app.entity;

import kotlinx.serialization.KSerializer;

public final class EntitySerializers {
    public final KSerializer serializer() {
        return UserEntity.Companion.serializer();
    }
}
