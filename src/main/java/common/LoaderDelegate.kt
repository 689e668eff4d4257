package common

import com.facebook.soloader.nativeloader.SystemDelegate

/** Loads native libraries through the system loader (System.loadLibrary). */
class LoaderDelegate(@JvmField val kind: Int) : SystemDelegate()
