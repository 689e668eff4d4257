/*
 * Supplies a kotlinx KSerializer; serializer() returns ClassicDataSerializer.INSTANCE.
 */
package app.data.model;

public final class QuizItem {
    public final kotlinx.serialization.KSerializer serializer() {
        return ClassicDataSerializer.INSTANCE;
    }
}
