/*
 * Handles taps on feed items and pull-to-refresh for a ListFragment. Tapping a video item opens
 * the video screen with the video attached. Tapping either kind of ad passes its link to r1_2.K
 * and sends an action request with the page name, the ad's label and a numeric code. A refresh
 * resets paging and the load-more footer before asking the fragment to fetch again.
 */
package app.ui.browse

import com.chad.library.adapter4.BaseQuickAdapter
import adapter.MemberItemClickListener

import android.content.Intent
import android.view.View

import app.entity.LandscapeAdEntity
import app.entity.ListEntity
import app.entity.VideoAdSlot
import app.entity.VideoItem

import com.g2.app.ui.video.VideoActivity
import com.google.android.gms.internal.measurement.r1_2

import loadstate.IdleState

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import request.ActionRequest

class FeedItemListener(private val fragment: ListFragment) : MemberItemClickListener, OnRefreshListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        // getOrNull gives null for a position outside the list, so such taps do nothing; items of
        // any other kind are ignored as well.
        val uiModel = adapter.items.getOrNull(position) as ListEntity?

        if (uiModel != null) {
            if (uiModel is VideoItem) {
                val video = uiModel.video
                val intent = Intent(
                    fragment.requireContext(),
                    VideoActivity::class.java
                )
                intent.putExtra("video_data", video)
                fragment.startActivity(intent)
            } else if (uiModel is VideoAdSlot) {
                r1_2.K(fragment.requireActivity(), uiModel.link)
                ActionRequest(
                    fragment.pageName,
                    uiModel.name,
                    5
                ).execute()
            } else if (uiModel is LandscapeAdEntity) {
                r1_2.K(fragment.requireActivity(), uiModel.link)
                ActionRequest(
                    fragment.pageName,
                    uiModel.title,
                    1
                ).execute()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val viewModel = fragment.listViewModel
        // Both paging counters are reset before onFetchData runs, so the fetch sees the first-page
        // values.
        viewModel.pagingState.currentPage = 1
        viewModel.pageNumber = 0
        fragment.adapterHelper.loadMoreAdapter?.setLoadState(IdleState.Default)
        fragment.onFetchData(refreshLayout)
    }

}
