package app.data.model;

public final class QuizItem {
    /**
     * Returns ClassicDataSerializer.INSTANCE; every call gives that same object.
     */
    public final ca.a_2 serializer() {
        return ClassicDataSerializer.INSTANCE;
    }
}
