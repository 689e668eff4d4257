package app.ads2

import android.util.Base64
import app.ads.AdType
import app.crypto.CryptoKeys
import app.util.decodeKey
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AdCrypto(r: CryptoKeys) {

    val key = r.key as String
    val iv = r.iv as String
    val passphrase = r.passphrase as String
    val keyPrimary = r.keyPrimary as String
    val ivPrimary = r.ivPrimary as String
    val keySecondary = r.keySecondary as String
    val ivSecondary = r.ivSecondary as String
    val keyTertiary = r.keyTertiary as String
    val ivTertiary = r.ivTertiary as String

    /**
     * Decrypts an AES-encrypted string using the provided keys
     * @param iv Initialization vector for decryption
     * @param input Encrypted content to decrypt
     * @return Decrypted string
     */
    private fun decryptAes(key: ByteArray, iv: ByteArray, input: String): String {
        try {
            val secretKeySpec = SecretKeySpec(key, "AES")
            val input2 = Base64.decode(input, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(iv))
            val decrypted = cipher.doFinal(input2)
            return String(decrypted, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
    }

    /**
     * Decrypts a string with a key derived from the stored passphrase
     * @param input The encrypted input string
     * @param passphrase The string from which the initialization vector is derived
     * @return Decrypted string
     */
    @Throws(NoSuchAlgorithmException::class)
    fun decryptWithDerivedKey(input: String, passphrase: String): String {
        val keyBytes = MessageDigest.getInstance("MD5")
            .digest(this.passphrase.toByteArray())
        val key: String = keyBytes.joinToString("") { "%02x".format(it) }

        val ivBytes = MessageDigest.getInstance("MD5")
            .digest(passphrase.toByteArray())
        val iv: String = ivBytes.joinToString("") { "%02x".format(it) }.substring(8, 24)

        return decryptAes(key.toByteArray(), iv.toByteArray(), input)
    }

    /**
     * Decrypts a byte array according to the content type
     * @param type Content type
     * @param bytes Bytes to decrypt
     * @return Decrypted bytes, or the input bytes if decryption fails
     */
    fun decryptBytes(type: AdType, bytes: ByteArray): ByteArray {
        try {
            val (keyStr, ivStr) = when (type) {
                AdType.COMIC -> keyPrimary to ivPrimary
                AdType.VIDEO -> keySecondary to ivSecondary
                AdType.AD, AdType.AD_GIF -> keyTertiary to ivTertiary
            }

            val secretKeySpec = SecretKeySpec(decodeKey(keyStr), "AES")
            val iv = decodeKey(ivStr)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKeySpec,
                IvParameterSpec(iv)
            )
            return cipher.doFinal(bytes)
        } catch (e: Exception) {
            return bytes
        }
    }

    /**
     * Decrypts the application's primary content
     * @param input Encrypted input string
     * @return Decrypted content string
     */
    fun decryptPayload(input: String): String {
        val key = Base64.decode(key, Base64.NO_WRAP)
        val iv = Base64.decode(iv, Base64.NO_WRAP)
        val decryptedString = decryptAes(key, iv, input)
        return decryptedString.substring(32, decryptedString.length - 32)
    }
}
