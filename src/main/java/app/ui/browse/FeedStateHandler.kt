/*
 * Routes observed values to list-fragment updates, with the type given at construction choosing
 * the action. Type 0 takes a page of entities, replaces or extends the adapter list, and sets the
 * load-more state from the paging counters. Type 1 shows a footer, types 2 and 3 pass favorite
 * changes to the fragment with true or false, and type 4 closes the host activity. Every other
 * type treats the value as an error and shows it.
 */
package app.ui.browse

import android.widget.FrameLayout

import androidx.lifecycle.viewModelScope

import app.data.model.DialogContent as ApiError
import app.entity.FooterEntity as FooterItem
import app.entity.ListEntity


import com.g2.app.R

import app.ad.ConfirmDialog as ErrorDialogFragment

import favorites.db.VideoFavoriteEntity as FavoriteChange

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.chad.library.adapter4.loadState.LoadState.Error as ErrorState
import loadstate.IdleState
import com.chad.library.adapter4.loadState.LoadState.NotLoading as NotLoading

import navigation.closeActivity

class FeedStateHandler(
    private val fragment: ListFragment,
    private val type: Int
) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {

    /**
     * As an Observer it forwards to invoke, so one instance can serve both LiveData and plain
     * function callbacks.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // The cast is unchecked. The triple holds the items, whether to replace the list
                // instead of appending, and a position that is handed to notifyFavoriteRemoved
                // first.
                val entities = obj as Triple<List<ListEntity>, Boolean, Int>
                val (update, clear, removePosition) = entities
                fragment.notifyFavoriteRemoved(removePosition)
                if (clear) {
                    fragment.listAdapter.submitList(update)
                } else {
                    fragment.listAdapter.addAll(update)
                }
                val pagingState = fragment.listViewModel.pagingState
                // Once the current page reaches the total, loading is marked complete. For
                // example, page 3 of 3 gives Complete, while page 2 of 3 gives Incomplete so that
                // more can load.
                if (pagingState.currentPage >= pagingState.totalPages) {
                    fragment.adapterHelper.loadMoreAdapter?.setLoadState(NotLoading.Complete)

                    // Display empty view when there's no data
                    if (fragment.listAdapter.items.isEmpty()) {
                        fragment.listAdapter.setEmptyView(
                            fragment.layoutInflater.inflate(
                                R.layout.empty_view, FrameLayout(fragment.requireContext()), false
                            )
                        )
                    }

                    val viewModel = fragment.listViewModel
                    // Outside the favorite feed, the config is loaded on the IO dispatcher in the
                    // view model's scope, so it follows the view model's lifetime.
                    if (viewModel.currentFeed != "favorite") {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadConfig()
                        }
                    }

                    fragment.adapterHelper.loadMoreAdapter?.setLoadState(IdleState.Default)
                } else {
                    fragment.adapterHelper.loadMoreAdapter?.setLoadState(NotLoading.Incomplete)
                }
            }

            1 -> {
                val footerState = obj as FooterItem
                fragment.itemAdapter.submitList(
                    listOf(
                        footerState
                    )
                )
            }

            2 -> {
                fragment.updateFavoriteState(obj as FavoriteChange, true)
            }

            // A null value is skipped here, while type 2 casts its value without a null check.
            3 -> {
                (obj as FavoriteChange?)?.let { fragment.updateFavoriteState(it, false) }
            }

            4 -> {
                fragment.activity?.let { closeActivity(it) }
            }

            // Types 5, 6 and any other value behave the same way: the footer gets an error state
            // and the error is shown in a dialog on the child fragment manager.
            5 -> {
                val error = obj as ApiError
                fragment.adapterHelper.loadMoreAdapter?.setLoadState(ErrorState(Error()))
                ErrorDialogFragment.show(fragment.childFragmentManager, error)
            }

            6 -> {
                val error = obj as ApiError
                fragment.adapterHelper.loadMoreAdapter?.setLoadState(ErrorState(Error()))
                ErrorDialogFragment.show(fragment.childFragmentManager, error)
            }

            else -> {
                val error = obj as ApiError
                fragment.adapterHelper.loadMoreAdapter?.setLoadState(ErrorState(Error()))
                ErrorDialogFragment.show(fragment.childFragmentManager, error)
            }
        }
    }
}
