package app.data.model;

public final class BaseModel {
    /**
     * Returns AdBeanSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return AdBeanSerializer.INSTANCE;
    }
}
