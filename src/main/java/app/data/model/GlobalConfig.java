package app.data.model;

public final class GlobalConfig {
    /**
     * Returns PlanRespSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return PlanRespSerializer.INSTANCE;
    }
}
