package app.cache;

/**
 * Cache entry's sizer.
 */
public interface Sizer {
    /**
     * Calculates the size of a value.
     *
     * @param value a value
     * @return size of the value
     */
    int sizeOf(Object value);
}
