package app.entity;

import app.error.Serializer;

public final class EntitySerializers {
    public final Serializer serializer() {
        // Returns the shared INSTANCE every time, never a new serializer.
        return UserEntitySerializer.INSTANCE;
    }
}
