/*
 * Pairs a MessageDigest with one e_2 instance made at construction, which c returns on every call
 * rather than creating a new one.
 */
package app.system;

import i3.b_2;
import i3.e_2;

import java.security.MessageDigest;

public final class DigestHasher implements b_2 {
    public final e_2 hashBuffer;
    public final MessageDigest messageDigest;
    public DigestHasher(MessageDigest messageDigest) {
        hashBuffer = new e_2();
        this.messageDigest = messageDigest;
    }
    
    @Override
    public final e_2 c() {
        return hashBuffer;
    }
}
