package app.data.model;

public final class NavTarget {
    /**
     * Returns PlanSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return PlanSerializer.INSTANCE;
    }
}
