package storage

import com.facebook.common.internal.Supplier
import java.io.File

/** Supplies the same directory on every call. */
class ByteSource(@JvmField val file: File) : Supplier<File> {
    override fun get(): File = file
}
