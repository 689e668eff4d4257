/*
 * Runs one of many unrelated actions chosen by the integer kind, casting the single payload to the
 * type that action needs; a payload of the wrong type fails with ClassCastException. Some branches
 * only act and return Unit, such as running a Runnable, enqueuing a work continuation, or
 * cancelling and rescheduling system jobs. Others build and return an object, such as adapters,
 * page controllers, a SQLiteOpenHelper or iterators. The largest branch scans class-loader
 * resources and parses each jar's zip central directory into a ZipFileTree. No state is kept
 * beyond kind and payload, so every invoke repeats its branch's work.
 */
package app.feed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import app.workdata.WorkDb as WorkDatabase
import app.actions.BoundAction
import app.adapters.GridAdapter
import app.adapters.RowAdapter
import app.adapters.WrappedAdapter
import app.bannerpage.BannerTask
import app.binding.Bindings
import app.favoritepage.FavoritePageController
import app.fileio.ZipFileTree
import okhttp3.internal.http2.ErrorCode
import app.http2.Http2Session
import app.indicators.IndicatorRunnable
import app.itemscreens.SectionScreen
import app.jobs.JobSchedulerAccess
import app.jobs.SystemJobs
import app.listpage.ListPageController
import app.models.ItemHolder
import app.pages.PageScreen
import app.paths.PathFiles
import app.resources.ResourceFilter
import app.roomdb.SharedStatement
import app.schema.SchemaNode
import app.schemautil.SchemaUtils
import app.screenparts.ScreenCallback
import app.screens.DetailScreen
import app.screens.ListScreen
import app.setup.ContextSetup
import app.sqlitehelper.HelperConfig
import app.sqlitehelper.OpenHelper
import app.tasks.DeferredTask
import app.workcheck.ContinuationChecks
import app.workcore.WorkContinuation as ContinuationImpl
import app.workcore.ManagerImpl
import app.workcore.SchedulerRunner
import app.workdata.ContextHolder
import app.workdata.DatabaseOpener
import app.workdata.DatabaseRef
import app.workenqueue.EnqueueHelper
import app.zipindex.ClasspathRoots
import app.zipindex.EndRecord
import app.zipindex.ZipFormat
import com.g2.app.ui.custom.video.ExoVideoView
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.list.ListActivity
import com.g2.banner.banner.Banner
import com.g2.banner.indicator.BaseDotsIndicator
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.concurrent.Callable
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper

class TaskDispatcher(val kind: Int, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            ((payload as android.support.v4.media.session.y_2).c as (kotlin.Unit) -> Any?)(kotlin.Unit)
            kotlin.Unit
        }
        1 -> {
            (payload as TextInputScreen).applyText("")
            kotlin.Unit
        }
        // Only constructs the BannerTask and returns it; nothing in this branch runs it.
        2 -> BannerTask(0, payload as Banner)
        3 -> {
            // The result lists jar roots first, each paired with ClasspathRoots.ROOT, then
            // directory roots, each paired with the file system.
            val roots = payload as ClasspathRoots
            val classLoader = roots.classLoader
            val system = roots.system
            // plain directories on the class path
            val fileRoots = classLoader.getResources("").toList().mapNotNull { url ->
                if (url.protocol != "file") {
                    null
                } else {
                    Pair(system, PathFiles.of(File(url.toURI())))
                }
            }
            // jar files on the class path, each opened as a zip file tree
            val jarRoots = classLoader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { url ->
                val location = url.toString()
                // Only jar URLs backed by a local file are kept; for
                // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the last "!" starts the entry path,
                // and substring(4, separator) drops "jar:" to give "file:/a/b.jar".
                if (!location.startsWith("jar:file:")) return@mapNotNull null
                val separator = location.lastIndexOf("!")
                if (separator == -1) return@mapNotNull null
                val zipPath = PathFiles.of(File(URI.create(location.substring(4, separator))))
                // The handle is closed on both paths below: on failure with any close error
                // attached as suppressed before rethrowing, on success with close errors ignored.
                val handle = system.openReadOnly(zipPath)
                val zipTree = try {
                    // search backwards for the end of central directory record
                    var scanOffset = handle.size() - 22
                    // For example, a 100-byte file starts scanning at offset 78 and stopOffset is
                    // max(78 - 65536, 0) = 0, so every offset down to 0 is tried; a file under 22
                    // bytes is rejected at once.
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + handle.size())
                    }
                    val stopOffset = Math.max(scanOffset - 65536L, 0L)
                    lateinit var record: EndRecord
                    var commentByteCount = 0
                    // Each pass reads from a fresh source at scanOffset, closed in finally, and
                    // steps back one byte on a signature mismatch; leaving by break keeps
                    // scanOffset at the record's start, which the locator lookup below depends on.
                    while (true) {
                        val endSource = com.bumptech.glide.d_2.b(handle.source(scanOffset))
                        try {
                            if (endSource.readIntLe() == 101010256) {
                                // Fields are unsigned little-endian: masking with 0xffff turns a
                                // short read as -1 into 65535, and masking with 0xffffffffL does
                                // the same for the 32-bit directory offset.
                                val diskNumber = endSource.readShortLe().toInt() and 0xffff
                                val diskWithCentralDir = endSource.readShortLe().toInt() and 0xffff
                                val entryCount = (endSource.readShortLe().toInt() and 0xffff).toLong()
                                val totalEntryCount = (endSource.readShortLe().toInt() and 0xffff).toLong()
                                // Archives split over several disks are rejected: the entry count
                                // on this disk must equal the total and both disk numbers must be
                                // 0.
                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                endSource.skip(4L)
                                val centralDirectoryOffset = endSource.readIntLe().toLong() and 0xffffffffL
                                commentByteCount = endSource.readShortLe().toInt() and 0xffff
                                record = EndRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                endSource.readText(commentByteCount)
                                break
                            }
                        } finally {
                            endSource.close()
                        }
                        scanOffset--
                        if (scanOffset < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }
                    // a zip64 locator just before the record replaces its counts and offsets
                    val locatorOffset = scanOffset - 20
                    // The locator is only looked for when the record starts more than 20 bytes
                    // into the file; a zip64 record then replaces the entry count and directory
                    // offset, while the comment length read earlier is kept.
                    if (locatorOffset > 0L) {
                        com.bumptech.glide.d_2.b(handle.source(locatorOffset)).use { locator ->
                            if (locator.readIntLe() == 117853008) {
                                val diskWithZip64 = locator.readIntLe()
                                val zip64Offset = locator.readLongLe()
                                // Only a single-disk archive passes: the total disk count must be
                                // 1 and the zip64 record must be on disk 0.
                                if (locator.readIntLe() != 1 || diskWithZip64 != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                com.bumptech.glide.d_2.b(handle.source(zip64Offset)).use { zip64 ->
                                    val signature = zip64.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException(
                                            "bad zip: expected " + ZipFormat.hex(101075792) + " but was " + ZipFormat.hex(signature)
                                        )
                                    }
                                    zip64.skip(12L)
                                    val diskNumber = zip64.readIntLe()
                                    val diskWithCentralDir = zip64.readIntLe()
                                    val entryCount = zip64.readLongLe()
                                    // The second long read is the total entry count, which must
                                    // match this disk's count, as in the non-zip64 check.
                                    if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    zip64.skip(8L)
                                    val centralDirectoryOffset = zip64.readLongLe()
                                    record = EndRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                }
                            }
                        }
                    }
                    // Reads exactly entryCount entries in sequence from the central directory,
                    // rejecting any whose local header offset is not before the directory, and
                    // indexes only the paths ResourceFilter.keep accepts.
                    val entries = ArrayList<Any>()
                    com.bumptech.glide.d_2.b(handle.source(record.centralDirectoryOffset)).use { directory ->
                        var index = 0L
                        while (index < record.entryCount) {
                            val entry = ZipFormat.readEntry(directory)
                            if (entry.offset >= record.centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            if (ResourceFilter.keep(entry.path)) {
                                entries.add(entry)
                            }
                            index++
                        }
                    }
                    ZipFileTree(zipPath, system, ZipFormat.buildIndex(entries))
                } catch (e: Throwable) {
                    try {
                        handle.close()
                    } catch (closeError: Throwable) {
                        e.addSuppressed(closeError)
                    }
                    throw e
                }
                try {
                    handle.close()
                } catch (ignored: Throwable) {
                }
                Pair(zipTree, ClasspathRoots.ROOT)
            }
            jarRoots + fileRoots
        }
        4 -> {
            val indicator = payload as BaseDotsIndicator
            indicator.post(IndicatorRunnable(indicator, 2))
            kotlin.Unit
        }
        5 -> { (payload as Runnable).run(); kotlin.Unit }
        6 -> (payload as Callable<*>).call()
        7 -> (payload as SharedStatement).createStatement()
        // Passes SQLite's in-memory database name instead of a file name.
        8 -> (payload as DatabaseOpener).open(":memory:")
        9 -> payload
        10 -> {
            val config = payload as HelperConfig
            val name = config.name
            val helper: SQLiteOpenHelper
            // The helper gets an absolute path under noBackupFilesDir only when a name is set and
            // useNoBackupDirectory is true; otherwise config.name is passed unchanged, null
            // included.
            if (name != null && config.useNoBackupDirectory) {
                val file = File(config.context.noBackupFilesDir, name)
                helper = OpenHelper(
                    config.context, file.absolutePath, DatabaseRef(18), config.callback, config.allowDataLossOnRecovery
                )
            } else {
                helper = OpenHelper(
                    config.context, config.name, DatabaseRef(18), config.callback, config.allowDataLossOnRecovery
                )
            }
            // Write-ahead logging is set on the helper after construction, from the config flag.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
            helper
        }
        // Returns a GridAdapter bound to a BoundAction over the screen; kind 25 does the same with
        // a RowAdapter over a PageScreen.
        11 -> (payload as SectionScreen).let {
            val adapter = GridAdapter(2)
            Bindings.bind(adapter, BoundAction(26, it))
            adapter
        }
        12 -> WrappedAdapter((payload as ItemHolder).source)
        13 -> (payload as SchemaNode).let { SchemaUtils.combine(it, it.parts) }
        14 -> {
            val continuation = payload as ContinuationImpl
            val manager = continuation.manager
            // The cycle check fails when any of this continuation's ids appears among its
            // prerequisites; for example ids {A} with prerequisites {B, A} throw
            // IllegalStateException before the database is touched.
            val visited = HashSet<String>()
            visited.addAll(continuation.ids)
            val prerequisites = ContinuationImpl.prerequisitesOf(continuation)
            var hasCycle = false
            for (id in visited) {
                if (prerequisites.contains(id)) {
                    hasCycle = true
                    break
                }
            }
            if (!hasCycle) {
                visited.removeAll(continuation.ids)
            }
            if (hasCycle) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            val database: WorkDatabase = manager.database
            val settings = manager.settings
            // c() and v() sit inside try and r() in finally, so r() is reached even when
            // ContinuationChecks.check or EnqueueHelper.process throws, while v() is reached only
            // when both complete.
            database.c()
            var needsScheduling = false
            try {
                ContinuationChecks.check(database, settings, continuation)
                needsScheduling = EnqueueHelper.process(continuation)
                database.v()
            } finally {
                database.r()
            }
            // Schedulers run only when EnqueueHelper.process reported that work needs scheduling,
            // and only after r() has run.
            if (needsScheduling) {
                SchedulerRunner.schedule(settings, manager.database, manager.schedulers)
            }
            kotlin.Unit
        }
        15 -> {
            val manager = payload as ManagerImpl
            val database: WorkDatabase = manager.database
            val context = manager.context
            // On API level 34 and above everything reachable through JobSchedulerAccess is
            // cancelled first; on every level the pending jobs listed by SystemJobs are then
            // cancelled one by one by id.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulerAccess.forContext(context).cancelAll()
            }
            val scheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val jobs = SystemJobs.pendingJobs(context, scheduler)
            // A null or empty job list skips the cancel loop.
            if (jobs != null && !jobs.isEmpty()) {
                for (job in jobs) {
                    SystemJobs.cancelJob(scheduler, (job as JobInfo).id)
                }
            }
            val specs = database.D()
            val roomDatabase = specs.roomDatabase
            // The reset statement is executed between c(), v() and r() on the room database and
            // released in the outer finally whether or not it succeeds; SchedulerRunner is called
            // only after that.
            roomDatabase.assertNotMainThread()
            val resetStatement = specs.resetStatement
            val statement = resetStatement.acquire()
            try {
                roomDatabase.c()
                try {
                    statement.execute()
                    roomDatabase.v()
                } finally {
                    roomDatabase.r()
                }
            } finally {
                resetStatement.release(statement)
            }
            SchedulerRunner.schedule(manager.settings, database, manager.schedulers)
            kotlin.Unit
        }
        16 -> {
            val view: View = payload as ExoVideoView
            ExoMediaSourceHelper.getInstance(view.context)
        }
        // The ad image is shown: its countdown (re)starts, and closes the ad when it runs out.
        17 -> (payload as DetailScreen).let { it.controller?.run { cancel(); start() }; kotlin.Unit }
        18 -> ScreenCallback(payload as ListScreen)
        19 -> FavoritePageController(payload as FavoriteActivity)
        // Only checks the cast; a payload that is not a List throws ClassCastException.
        20 -> payload as List<*>
        // Kinds 21, 22 and 24 behave the same: the DeferredTask is invoked and Unit returned.
        21 -> { (payload as DeferredTask).invoke(); kotlin.Unit }
        22 -> { (payload as DeferredTask).invoke(); kotlin.Unit }
        23 -> ListPageController(payload as ListActivity)
        24 -> { (payload as DeferredTask).invoke(); kotlin.Unit }
        25 -> (payload as PageScreen).let {
            val adapter = RowAdapter(4)
            Bindings.bind(adapter, com.google.android.exoplayer2.video.a_2(12, it))
            adapter
        }
        26 -> (payload as Array<*>).iterator()
        27 -> (payload as Iterable<*>).iterator()
        28 -> {
            val session = payload as Http2Session
            // An IOException while sending the ping fails the whole session, with PROTOCOL_ERROR
            // given for both error codes; other exceptions propagate to the caller.
            try {
                session.writer.ping(2, 0, false)
            } catch (e: IOException) {
                val code = ErrorCode.PROTOCOL_ERROR
                session.failConnection(code, code, e)
            }
            kotlin.Unit
        }
        else -> ContextSetup.create((payload as ContextHolder).context as Context)
    }
}
