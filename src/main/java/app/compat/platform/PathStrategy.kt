/*
 * Reads the FileProvider's paths XML into a map from root name to directory. belongsToRoot then
 * checks a path against one of those roots. c looks up the provider's meta-data and walks the
 * start tags. For each tag it maps the tag name to a base directory, adds the optional path
 * attribute, and stores the canonical directory under the tag's name.
 */
package app.compat.platform

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Environment
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * The roots a FileProvider serves ([authority]; each path name maps to a directory), read from
 * the provider's "android.support.FILE_PROVIDER_PATHS" paths file, as the update installer
 * builds its content URI from them.
 */
class PathStrategy(val authority: String, val roots: Map<String, File>) {

    companion object {
        /** True when [path] is [rootPath] itself or lies under it. */
        @JvmStatic
        fun belongsToRoot(path: String, rootPath: String): Boolean {
            // Trailing slashes are dropped so "/a/b/" and "/a/b" compare alike; a root of "/"
            // trims to empty, so any path starting with "/" belongs to it.
            val root = rootPath.trimEnd('/')
            // The slash in the prefix keeps "/a/bc" from matching root "/a/b".
            return path == root || path.startsWith("$root/")
        }

        /** Reads the roots of the provider registered under [authority]. */
        @JvmStatic
        fun c(context: Context, authority: String): PathStrategy {
            // Without GET_META_DATA the provider info would carry no meta-data for loadXmlMetaData
            // to read.
            val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                ?: throw IllegalArgumentException("Couldn't find meta-data for provider with authority $authority")
            val parser: XmlResourceParser = info.loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS")
                ?: throw IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data")
            val roots = LinkedHashMap<String, File>()
            parser.use {
                var type = it.next()
                while (type != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.START_TAG) {
                        // Unknown tags give no base and are skipped, as are external directories
                        // when the system lists none.
                        val base: File? = when (it.name) {
                            "root-path" -> File("/")
                            "files-path" -> context.filesDir
                            "cache-path" -> context.cacheDir
                            "external-path" -> Environment.getExternalStorageDirectory()
                            "external-files-path" -> context.getExternalFilesDirs(null).firstOrNull()
                            "external-cache-path" -> context.externalCacheDirs.firstOrNull()
                            "external-media-path" -> context.externalMediaDirs.firstOrNull()
                            else -> null
                        }
                        val name = it.getAttributeValue(null, "name")
                        val path = it.getAttributeValue(null, "path")
                        if (base != null && name != null) {
                            // A missing or empty path attribute means the base directory itself.
                            val dir = if (path.isNullOrEmpty()) base else File(base, path)
                            // Canonical form resolves ".." and symlinks, so prefix checks compare
                            // real paths; a repeated name replaces the earlier root.
                            roots[name] = dir.canonicalFile
                        }
                    }
                    type = it.next()
                }
            }
            return PathStrategy(authority, roots)
        }
    }
}
