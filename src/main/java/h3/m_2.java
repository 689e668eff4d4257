package h3;

/** Hex digits, lower case, for turning bytes into text. */
public final class m_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();

    private m_2() {}
}
