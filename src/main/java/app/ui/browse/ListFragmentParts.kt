package app.ui.browse

import app.home.adapter.ContentAdapter
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.PlanItemRegistry
import com.chad.library.adapter4.QuickAdapterHelper

/* The list page's adapters, each built by ScreenFactory for the page. */

/** The rows of the list (videos and ads), tapping a row opens it. */
fun ListFragment.AdapterData(): PlanItemRegistry = ScreenFactory(this, 4)() as PlanItemRegistry

/** The load-more row after the list. */
fun ListFragment.ViewHolderLazy(): ContentAdapter = ScreenFactory(this, 0)() as ContentAdapter

/** The contact footer after the list. */
fun ListFragment.MemberItemClickListener(): MultiTypeAdapter = ScreenFactory(this, 1)() as MultiTypeAdapter

/** The whole list: the rows with the load-more row. */
fun ListFragment.ContentAdapterHelper(): QuickAdapterHelper = ScreenFactory(this, 3)() as QuickAdapterHelper

/** The activity the page is in. */
fun androidx.fragment.app.Fragment.N(): androidx.fragment.app.FragmentActivity = requireActivity()
