package collect;

/** Starting points for building immutable lists. */
public final class ListFactory {
    private ListFactory() {}

    /** The source of the shared empty list (media3's extractor copy reads it). */
    public static final HomeDataSource dataSource = new HomeDataSource(HomeRepository.e);

    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
