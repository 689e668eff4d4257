/*
 * Runs one of many click and database callbacks through a single function object chosen by the
 * integer kind. receiver and payload are fixed at construction, and value is the argument given at
 * call time. Branches launch a session job, write favorite or history rows over an SQLite
 * connection, and cancel a pending Runnable. Others open links from dialogs and fragments,
 * sometimes with an analytics event, route intro and reader clicks, or switch the video player to
 * fullscreen. Each branch casts its inputs to the types its kind expects, so a kind paired with
 * the wrong objects throws ClassCastException.
 */
package app.feed

import android.support.v4.media.session.RequestCallback
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import app.ad.AdDialogFragment
import app.ad.ConfirmDialog
import app.analytics.AdAnalyticsEvent
import app.analytics.AnalyticsEvent
import app.core.ActivityCoroutineScope
import app.data.model.DialogContent
import favorites.db.FavoriteDatabase
import favorites.db.FavoriteEntity
import favorites.db.VideoFavoriteDatabase
import favorites.db.VideoFavoriteEntity
import app.ad.AdDialogFragment2
import app.dialog.ChapterUnlockDialog
import app.dialog.ImageAdDialogFragment
import app.ad.UpdateDialogFragment
import app.ad.VideoAdDialogFragment
import app.dispatch.ReaderHandler
import app.entity.FooterEntity
import app.entity.InternalAdEntity
import app.history.HistoryDataSource
import app.history.HistoryEntity
import app.member.ui.MemberFragment
import app.member.ui.MemberListFragment
import app.member.ui.MemberListFragment2
import app.reader.callbacks.ReaderAdapter
import app.reader.callbacks.ReaderNavigation
import app.sync.EnumKind
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.data.entity.VideoAdEntity
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.reader.StreamReaderActivity
import com.g2.app.ui.video.CustomVideoPlayer
import com.g2.app.ui.video.VideoActivity
import app.ad.SupportUtils
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Kinds 5 through 16 and the fallback branch read only receiver and payload, ignoring the call
 * argument; kind 0 expects a Map, kinds 1 to 4 a connection, and kind 17 the clicked View.
 */
class ClickActionHandler(
    private val receiver: Any,
    private val payload: Any,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Any kind not listed, including negatives and values above 17, falls through to the video
        // fullscreen branch.
        when (kind) {
            0 -> {
                val owner = receiver as TokenViewModel
                val state = payload as RequestCallback
                val map = value as Map<*, *>
                // launch returns at once without waiting, so the job runs in the scope tied to
                // owner after this call has returned.
                ActivityCoroutineScope.get(owner).launch(block = SessionLoadJob(owner, map, state))
            }

            1 -> {
                val dao = receiver as FavoriteDatabase
                val entity = payload as FavoriteEntity
                val connection = value as SQLiteConnection
                // The entity is fixed at construction while the connection comes from the call, so
                // the same row is inserted each time this handler runs.
                dao.entityInserter.insertEntity(connection, entity)
            }

            2 -> {
                val dao = receiver as VideoFavoriteDatabase
                val entity = payload as VideoFavoriteEntity
                val connection = value as SQLiteConnection
                dao.entityInserter.insertEntity(connection, entity)
            }

            3 -> {
                val dao = receiver as HistoryDataSource
                val list = payload as ArrayList<*>
                val connection = value as SQLiteConnection
                val holder = dao.entityInserter
                // One statement is prepared for the whole list and closed by use even if a bind or
                // step throws. nullif stores an id of 0 as NULL, and OR REPLACE overwrites a row
                // whose key already exists.
                connection.prepare("INSERT OR REPLACE INTO `history` (`id`,`series_hash`,`comic_id`,`progress`,`update`) VALUES (nullif(?, 0),?,?,?,?)").use { stmt ->
                    for (it in list) {
                        // Null list elements are skipped; every other element is bound, executed,
                        // then reset so the same statement can be bound again for the next
                        // element.
                        if (it != null) {
                            holder.bindEntity(stmt, it)
                            stmt.step()
                            stmt.reset()
                        }
                    }
                }
            }

            4 -> {
                val dao = receiver as HistoryDataSource
                val entity = payload as HistoryEntity
                val connection = value as SQLiteConnection
                dao.entityInserter.insertEntity(connection, entity)
            }

            5 -> {
                val handler = receiver as ReaderHandler
                val task = payload as Runnable
                // Cancels task if it is still posted on the handler's view; if it is not pending,
                // nothing happens.
                handler.view.removeCallbacks(task)
            }

            6 -> {
                val dialog = receiver as AdDialogFragment
                val ad = payload as ImageAdEntity
                // The link opens before the event is sent, so if openUrl throws, no event goes
                // out.
                SupportUtils.openUrl(dialog.requireActivity(), ad.link)
                AnalyticsEvent("\u8a3b\u518a", ad.name, 1).send()
            }

            7 -> {
                val dialog = receiver as ConfirmDialog
                val entity = payload as FooterEntity
                SupportUtils.openUrl(dialog.requireActivity(), entity.contactLink)
            }

            8 -> {
                val ad = receiver as ImageAdEntity
                val fragment = payload as ImageAdDialogFragment
                SupportUtils.openUrl(fragment.requireActivity(), ad.link)
                // Unlike kind 6, the event's first argument comes from the fragment's from field
                // rather than a fixed string.
                AnalyticsEvent(fragment.from, ad.name, 4).send()
            }

            9 -> {
                val fragment = receiver as AdDialogFragment2
                val content = payload as text.AdText
                // requireActivity throws if the fragment is not attached, so this click must
                // arrive while it is; the same activity also resolves the link text.
                SupportUtils.openUrl(fragment.requireActivity(), content.resolve(fragment.requireActivity()))
            }

            10 -> {
                val fragment = receiver as UpdateDialogFragment
                val url = payload as String
                SupportUtils.openUrl(fragment.requireActivity(), url)
            }

            11 -> {
                val dialog = receiver as VideoAdDialogFragment
                val ad = payload as VideoAdEntity
                SupportUtils.openUrl(dialog.requireActivity(), ad.link)
                AdAnalyticsEvent(ad.name, 8).send()
            }

            12 -> {
                val activity = receiver as IntroActivity
                val e = payload as EnumKind
                activity.showKind(e.value, e, null)
            }

            13 -> {
                val activity = receiver as IntroActivity
                val entity = payload as HistoryEntity
                activity.openComic(entity.comicId)
            }

            14 -> {
                val fragment = receiver as MemberFragment
                val entity = payload as FooterEntity
                SupportUtils.openUrl(fragment.requireActivity(), entity.contactLink)
            }

            // Kinds 7, 14, 15 and 16 differ only in the host that supplies the activity; each one
            // opens the footer's contact link.
            15 -> {
                val fragment = receiver as MemberListFragment
                val entity = payload as FooterEntity
                SupportUtils.openUrl(fragment.requireActivity(), entity.contactLink)
            }

            16 -> {
                val fragment = receiver as MemberListFragment2
                val entity = payload as FooterEntity
                SupportUtils.openUrl(fragment.requireActivity(), entity.contactLink)
            }

            17 -> {
                val holder = receiver as RecyclerView.ViewHolder
                val adapter = payload as ReaderAdapter
                val view = value as View
                // bindingAdapterPosition is -1 (NO_POSITION) while the holder is not bound to a
                // position, and such clicks are ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != -1) {
                    val map = adapter.childClickIds
                    // The action is looked up by the clicked child's view id; a null map or an
                    // unregistered id leaves the click unhandled.
                    val action = map?.get(view.id)
                    if (action != null) {
                        when (action.kind) {
                            0 -> {
                                val activity: StreamReaderActivity = action.receiver
                                // getOrNull gives null for a position past the end of items, and
                                // the type check then rejects it, so only an InternalAdEntity at
                                // that position opens a link.
                                val item = adapter.items.getOrNull(pos)
                                if (item is InternalAdEntity) {
                                    SupportUtils.openUrl(activity, item.link)
                                    AdAnalyticsEvent(item.title, 4).send()
                                }
                            }
                            else -> {
                                val activity: StreamReaderActivity = action.receiver
                                // Comparing to false rather than negating makes a null current()
                                // fail this test, so it takes the else branch.
                                if (activity.viewModel.mChapterManager.current()?.isLocked == false) {
                                    activity.viewModel.jump(ReaderNavigation(activity, 3))
                                } else {
                                    // Locked or missing chapter: ask to unlock it instead
                                    ChapterUnlockDialog.show(activity.supportFragmentManager, ReaderDialogs.unlockArgs(activity.viewModel, null, 3))
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val activity = receiver as VideoActivity
                val player: StandardGSYVideoPlayer = payload as CustomVideoPlayer
                // The orientation reference is read and cast anew before each use. Fullscreen
                // starts only when there is no helper or its isLand is not 1; otherwise the click
                // does nothing.
                val orientation = activity.orientationRef.value as OrientationUtils?
                if (orientation == null || orientation.isLand != 1) {
                    val orientation2 = activity.orientationRef.value as OrientationUtils?
                    if (orientation2 != null) {
                        orientation2.resolveByClick()
                    }
                    // resolveByClick runs before startWindowFullscreen, and fullscreen still
                    // starts when the second read finds no helper.
                    player.startWindowFullscreen(activity, true, true)
                }
            }
        }
        // Every branch that completes ends here, so Unit is the only value this handler returns.
        return Unit
    }
}
