/*
 * Supplies a kotlinx KSerializer; serializer() returns CategorySerializer.INSTANCE.
 */
package app.data.model;

public final class OptionSet {
    public final kotlinx.serialization.KSerializer serializer() {
        return CategorySerializer.INSTANCE;
    }
}
