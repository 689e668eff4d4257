/*
 * Gives app.crypto.CryptoKeys the name crypto.CryptoKeys; both name one type.
 */
package crypto

typealias CryptoKeys = app.crypto.CryptoKeys
