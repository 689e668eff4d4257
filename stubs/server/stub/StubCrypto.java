/*
 * Part of the API server stand-in: encrypts what it serves the way app/ads2/AdCrypto.kt decrypts it.
 */
package stub;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class StubCrypto {
    private static final SecureRandom RANDOM = new SecureRandom();

    private StubCrypto() {}

    static byte[] aes(byte[] key, byte[] iv, byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int chars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < chars) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    /** host.txt: 32 characters of padding on each side, AES/CBC with the Base64 host key and IV, Base64 text. */
    static String hostPayload(String json) {
        byte[] key = Base64.getDecoder().decode(StubKeys.get("hostKey"));
        byte[] iv = Base64.getDecoder().decode(StubKeys.get("hostIv"));
        String plain = randomHex(32) + json + randomHex(32);
        return Base64.getEncoder().encodeToString(aes(key, iv, plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** An API body: key MD5hex(dataKey), IV MD5hex(X-Response-Length)[8:24], Base64 text. */
    static String responseBody(String json, String responseLength) {
        byte[] key = md5Hex(StubKeys.get("dataKey")).getBytes(StandardCharsets.UTF_8);
        byte[] iv = md5Hex(responseLength).substring(8, 24).getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(aes(key, iv, json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The media kinds of the app's app.ads.AdType, as AdCrypto.decryptBytes reads them: comic pages with cKey/cIv,
     * video images with vKey/vIv, ad images and ad GIFs with adKey/adIv (app.crypto.CryptoKeys).
     */
    enum Kind {
        COMIC("cKey", "cIv"), VIDEO("vKey", "vIv"), AD("adKey", "adIv"), AD_GIF("adKey", "adIv");

        final String keyName;
        final String ivName;

        Kind(String keyName, String ivName) {
            this.keyName = keyName;
            this.ivName = ivName;
        }
    }

    /** Which kind the app asks decryptBytes for, per use (app/ads/MultiDecoder.kt: AD, COMIC, VIDEO images). */
    static final Kind COMIC_IMAGE = Kind.COMIC;
    static final Kind AD_IMAGE = Kind.AD;
    static final Kind VIDEO_IMAGE = Kind.VIDEO;

    static byte[] media(Kind kind, byte[] plain) {
        return media(kind.keyName, kind.ivName, plain);
    }

    /** Media bytes (images, GIFs, video): AES/CBC with the Base64 key and IV of that kind. */
    static byte[] media(String keyName, String ivName, byte[] plain) {
        return aes(Base64.getDecoder().decode(StubKeys.get(keyName)), Base64.getDecoder().decode(StubKeys.get(ivName)), plain);
    }
}
