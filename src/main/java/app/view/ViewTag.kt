package app.view

/**
 * The owner a view keeps under the view-tree lifecycle-owner tag (R.id.view_tree_lifecycle_owner),
 * as ViewTreeLifecycleOwner stores it.
 */
typealias ViewTag = androidx.lifecycle.LifecycleOwner
