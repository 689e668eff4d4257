package i3;

import com.bumptech.glide.util.pool.StateVerifier;

/** Tracks whether a pooled object has been recycled, so use after release can be caught. */
public final class e_2 {
    public final StateVerifier verifier = StateVerifier.newInstance();

    public void throwIfRecycled() {
        verifier.throwIfRecycled();
    }
}
