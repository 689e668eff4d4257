package L2;

/** A cache key (Glide's Key under the name the cache code uses). */
public interface e_2 extends com.bumptech.glide.load.Key {
}
