package app.data.model;

public final class ApiBanner {
    /**
     * Returns HomeRankSerializer.INSTANCE; every call gives back that same object.
     */
    public final ca.a_2 serializer() {
        return HomeRankSerializer.INSTANCE;
    }
}
