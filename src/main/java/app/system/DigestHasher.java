package app.system;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * Pairs a MessageDigest with one StateVerifier that getVerifier() always returns.
 */
public final class DigestHasher implements FactoryPools.Poolable {
    public final StateVerifier hashBuffer;
    public final MessageDigest messageDigest;
    public DigestHasher(MessageDigest messageDigest) {
        hashBuffer = StateVerifier.newInstance();
        this.messageDigest = messageDigest;
    }
    
    @Override
    public final StateVerifier getVerifier() {
        return hashBuffer;
    }
}
