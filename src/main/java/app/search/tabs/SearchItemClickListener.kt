/*
 * Handles taps on child views in search list rows, with kind picking the behaviour. Kind 0 deletes
 * a history entry from both the view model's saved history and the activity's list adapter. Any
 * other kind opens the tapped item: history and keyword items start a new search, and suggestions
 * launch a video or comic screen. Items are read by position from the adapter that fired the
 * event, so a position with no item does nothing.
 */
package app.search.tabs

import android.content.Intent
import android.view.View
import app.data.model.Comic
import app.data.model.Video
import app.entity.Entity
import app.entity.HistoryEntity
import app.entity.KeywordEntity
import app.entity.SuggestEntity
import app.errors.IllegalStateCodeException
import com.chad.library.adapter4.BaseQuickAdapter
import app.listadapter.ItemChildClickListener
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.search.SearchActivity
import com.g2.app.ui.video.VideoActivity

class SearchItemClickListener(
    private val activity: SearchActivity,
    private val kind: Int,
) : ItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                // A non-history item or an out-of-range position gives null here, and nothing is
                // removed.
                val entity = adapter.items.getOrNull(position) as? HistoryEntity
                if (entity != null) {
                    with(activity.viewModel) {
                        // The history list is changed by the entry's resolved text, and then saved
                        // at once.
                        historyList.remove(entity.text.resolve(activity))
                        saveHistory()
                    }
                    val listAdapter = activity.adapter.value
                    // The row is found by equality in activity.adapter instead of reusing
                    // position; -1 means the row is not there, and nothing is removed.
                    val index = listAdapter.items.indexOf(entity)
                    if (index != -1) {
                        listAdapter.removeAt(index)
                    }
                }
            }

            else -> {
                // This is a hard cast, unlike the branch above, so an item that is not an Entity
                // throws; a missing position gives null and returns.
                val entity = adapter.items.getOrNull(position) as Entity?
                when (entity) {
                    is HistoryEntity -> activity.performSearch(entity.text.resolve(activity))
                    is KeywordEntity -> activity.performSearch(entity.keyword)
                    is SuggestEntity -> {
                        val data = entity.data
                        // Dispatch is on the enum ordinal: 1 opens a video, 0 opens a comic, and
                        // any other ordinal throws IllegalStateCodeException(14).
                        when (entity.type.ordinal) {
                            1 -> {
                                // A payload of the wrong type returns without starting any
                                // activity.
                                val target = data as? Video ?: return
                                val intent = Intent(activity, VideoActivity::class.java)
                                intent.putExtra("video_data", target)
                                activity.startActivity(intent)
                            }

                            0 -> {
                                val target = data as? Comic ?: return
                                val intent = Intent(activity, IntroActivity::class.java)
                                intent.putExtra("comic_data", target)
                                activity.startActivity(intent)
                            }

                            else -> throw IllegalStateCodeException(14)
                        }
                    }
                    null -> return
                }
            }
        }
    }
}
