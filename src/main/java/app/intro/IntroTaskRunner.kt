/*
 * Runs one of four unrelated tasks chosen by kind, casting its three Any arguments to the types
 * that task needs, so a mismatched argument throws ClassCastException. Kind 0, and any kind not
 * listed, starts a payment from IntroActivity or VideoActivity for the plan item whose type equals
 * a given string. Kind 1 returns e called on owner.b with holder.h.d and request.a(). Kind 2
 * records WorkManager progress for a work id.
 */
package app.intro

import android.support.v4.media.session.y_2
import androidx.room.RoomDatabase
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkProgress
import work.WorkProgressUpdater
import app.entity.TabItem
import app.video.VideoActionCallback
import video.VideoStateHandler
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.video.VideoActivity
import java.util.UUID

class IntroTaskRunner(
    private val activity: Any,
    private val any2: Any,
    private val plan: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {

        when (kind) {
            0 -> {

                val activity = this.activity as IntroActivity
                val tabItem = any2 as TabItem
                val type = plan as String
                // find takes the first item with this type; if nothing matches, no payment starts
                // and Unit is still returned.
                tabItem.items.find { it.type == type }?.let {
                    // IntroStateHandler kind 3 takes its else branch, which passes the pay state
                    // through.
                    activity.paymentViewModel.pay(tabItem, it.id, "簡介頁方案", y_2(IntroStateHandler(activity, 3), IntroActionCallback(activity, 25), IntroActionCallback(activity, 26)))
                }
                return Unit
            }

            1 -> {

                val owner = this.activity as la.e_2
                val request = any2 as la.m_2
                val holder = plan as la.a_2
                // A null owner.b throws NullPointerException before request.a() runs.
                val cleaner = owner.b!!
                val list = request.a()
                return cleaner.e(holder.h.d, list)
            }

            2 -> {

                val workProgressUpdater = this.activity as WorkProgressUpdater
                val id = any2 as UUID
                val progress = plan as Data
                val idString = id.toString()
                val logger = Logger.get()
                val TAG = WorkProgressUpdater.c
                logger.a(TAG, "Updating progress for $id ($progress)")
                // db.c() runs before the try, db.v() runs only when no exception occurs, and
                // db.r() always runs in the finally.
                val db = workProgressUpdater.a
                db.c()
                try {
                    val workSpec = db.D().j(idString)
                    // An unknown id throws here; the catch below logs and rethrows it, and db.r()
                    // still runs.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is written only while the spec's state is RUNNING; any other state
                    // just logs that the call is ignored.
                    if (workSpec.b == WorkInfo.State.RUNNING) {
                        val workProgress = WorkProgress(idString, progress)
                        val progressDao = db.C()
                        // The progress DAO's own database runs b() and c() before the write and
                        // r() in its finally, nested inside the outer db calls.
                        val roomDb: RoomDatabase = progressDao.a as WorkDatabase_Impl
                        roomDb.b()
                        roomDb.c()
                        try {
                            (progressDao.b as p2.b_2).f(workProgress)
                            roomDb.v()
                        } finally {
                            roomDb.r()
                        }
                    } else {
                        Logger.get().g(TAG, "Ignoring setProgressAsync(...). WorkSpec ($idString) is not in a RUNNING state.")
                    }
                    db.v()
                } catch (e: Throwable) {
                    Logger.get().c(TAG, "Error updating Worker progress", e)
                    throw e
                } finally {
                    db.r()
                }
                return null
            }

            else -> {
                // Mirrors kind 0 for VideoActivity, using VideoStateHandler kind 3 and
                // VideoActionCallback kinds 15 and 17.
                val activity = this.activity as VideoActivity
                val tabItem = any2 as TabItem
                val type = plan as String
                tabItem.items.find { it.type == type }?.let {
                    activity.paymentViewModel.pay(tabItem, it.id, "簡介頁方案", y_2(VideoStateHandler(activity, 3), VideoActionCallback(activity, 15), VideoActionCallback(activity, 17)))
                }
                return Unit
            }
        }
    }
}
