package N2;

/** Told of resources dropped from the memory cache; e recycles them. */
public class l_2 {
    public final Recycler e;

    public l_2(Recycler e) {
        this.e = e;
    }

    /** Releases a resource; forceNextFrame posts the release instead of running it now. */
    public interface Recycler {
        void m(z_2 resource, boolean forceNextFrame);
    }
}
