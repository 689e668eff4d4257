package app.network

import app.ads2.AdCrypto
import com.g2.app.data.model.ErrorResp

/*
 * Model and crypto calls under the argument names the payment request (RequestLauncher2) uses.
 */

/** An error body holding [errors]. */
internal fun ErrorResp(errors: ErrorResp.Error?): ErrorResp = ErrorResp(error = errors)

/** Decrypts [encryptedBase64] with the key derived from [encryptedKey] (the X-Response-Length header). */
internal fun AdCrypto.decryptWithDerivedKey(encryptedBase64: String, encryptedKey: String): String =
    decryptWithDerivedKey(input = encryptedBase64, passphrase = encryptedKey)
