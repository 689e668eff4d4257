/*
 * Handles two list gestures for a BrowseFragment. A pull-to-refresh restarts paging and reloads,
 * and an item click either opens IntroActivity for a comic or opens an ad's link and reports it
 * through UploadTask.
 */
package app.ui.browse

import android.content.Intent
import android.view.View
import app.entity.ComicEntity
import app.entity.LandscapeAdEntity
import app.entity.ListItem
import app.entity.PortraitAdEntity
import app.stats.UploadTask
import com.g2.app.ui.intro.IntroActivity
import com.google.android.gms.internal.measurement.r1_2

class ItemActionListener(private val fragment: BrowseFragment) : N8.d_2, j3.e_2 {
    override fun a(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        val viewModel = fragment.viewModel
        // The paging state is reset before loadContent is called, so that call already sees page
        // 1.
        viewModel.paging.page = 1
        viewModel.pageSize = 0
        fragment.helper.b?.c(m3.c_2.b)
        fragment.loadContent(refreshLayout)
    }

    override fun c(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull turns an out-of-range position into null, which matches no branch below, as
        // does an item of any other type.
        val item = adapter.a.getOrNull(position)

        when {
            item is ComicEntity -> {
                val intent = Intent(fragment.requireContext(), IntroActivity::class.java)
                intent.putExtra("comic_data", item.data)
                fragment.startActivity(intent)
            }

            item is PortraitAdEntity -> {
                r1_2.K(fragment.requireActivity(), item.link)
                // Portrait and landscape ads differ only in the number passed to UploadTask: 5
                // here and 1 below.
                UploadTask(fragment.contentType, item.title, 5).run()
            }

            item is LandscapeAdEntity -> {
                r1_2.K(fragment.requireActivity(), item.link)
                UploadTask(fragment.contentType, item.title, 1).run()
            }
        }
    }
}
