package app.sync;

/** The list screen's data types ({@link DataType}) as the Java click handlers name them. */
public final class SyncDataType {
    /** A comic list (ListActivity's "data_type" extra). */
    public static final DataType COMIC = DataType.COMIC;

    private SyncDataType() {
    }
}
