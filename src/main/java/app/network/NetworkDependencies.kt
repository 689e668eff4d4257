package app.network

import android.content.Context
import app.ads2.AdCrypto
import com.google.gson.Gson
import dagger.Lazy

/**
 * Holds the dependencies shared by the network components.
 *
 * @param context Application context
 * @param tokenHolder Authentication token holder
 * @param cryptUtils Encryption/decryption utilities
 * @param gson JSON serialization
 * @param dataStoreManager App settings manager
 */
class NetworkDependencies(
    val context: Context,
    val tokenHolder: TapGestureDetector,
    val cryptUtils: AdCrypto,
    val gson: Gson,
    val dataStoreManager: Lazy<app.ads2.AdRepository>,
)
