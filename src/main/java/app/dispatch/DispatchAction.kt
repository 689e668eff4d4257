package app.dispatch

import android.content.Intent
import android.view.View
import app.entity.ClassicRow
import app.sync.DataType
import com.chad.library.adapter4.BaseQuickAdapter
import com.g2.app.ui.MainActivity
import com.g2.app.ui.list.ListActivity

/**
 * A row click, picked by [kind]: 25 the main screen's drawer list ([owner] the MainActivity): a
 * classic collection opens its comic list, a tag (a keyword) the comics with that tag, and the
 * drawer closes behind the list.
 */
class DispatchAction(private val kind: Int, private val owner: Any) : BaseQuickAdapter.OnItemClickListener<Any> {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            25 -> {
                val activity = owner as MainActivity
                val intent = when (val item = adapter.items.getOrNull(position)) {
                    is ClassicRow -> Intent(activity, ListActivity::class.java).apply {
                        putExtra("data_type", DataType.COMIC)
                        putExtra("list_type", "classic")
                        putExtra("classic_id", item.classicId)
                        putExtra("classic_keyword", item.name.resolve(activity))
                        putExtra("comic_type", item.comicType)
                    }
                    is String -> Intent(activity, ListActivity::class.java).apply {
                        putExtra("data_type", DataType.COMIC)
                        putExtra("list_type", "tag")
                        putExtra("tag_keyword", item)
                    }
                    else -> null
                } ?: return
                activity.startActivity(intent)
                MainActivity.afterNavigation(activity, 1)
            }
            else -> throw IllegalArgumentException("Unknown row click kind $kind")
        }
    }
}
