package N2;

/** A cached resource that knows its own size in bytes (Glide's Resource). */
public interface z_2 extends com.bumptech.glide.load.engine.Resource<Object> {
}
