/*
 * Supplies a kotlinx KSerializer; serializer() returns AdBeanSerializer.INSTANCE.
 */
package app.data.model;

public final class BaseModel {
    public final kotlinx.serialization.KSerializer serializer() {
        return AdBeanSerializer.INSTANCE;
    }
}
