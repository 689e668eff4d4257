package collect;

/** Starting points for building immutable lists. */
public final class ListFactory {
    private ListFactory() {}

    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
