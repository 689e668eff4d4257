package F0;

/**
 * A value paired with the kind that says what it is. Kind 12: the display metrics a memory-size
 * estimate is based on.
 */
public final class a_2 {
    public final int kind;
    public final Object value;

    public a_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
