package A3;

/** Something that can give memory back when asked. */
public interface Trimmable {
    void trim(TrimType trimType);
}
