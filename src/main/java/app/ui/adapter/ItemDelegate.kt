/*
 * Handles two row shapes chosen by viewType: 0 is a landscape ad image, and any other value is a
 * ViewPager2 of plan items with an optional indicator. The loosely typed listener is read as a
 * String dimension ratio for the image layout and as a PlanActionListener for the pager, so what
 * callers pass must match viewType. onCreateViewHolder builds the matching holder,
 * onBindViewHolder loads the image or calls bindHolder, and the payload overload for viewType 1
 * either does a full bind or refreshes only the pager's items.
 */
package app.ui.adapter

import android.content.Context
import com.g2.app.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdImageLoader
import app.delegate.AdapterDelegate
import app.home.adapter.PlanActionListener
import app.home.adapter.PlanListenerHolder
import app.tasks.TaskRunner
import app.util.ViewFinder
import app.entity.LandscapeAdEntity
import app.entity.ListEntity
import app.entity.PagerEntity
import com.google.android.gms.internal.measurement.r1_2
import ui.binding.ImageBinding
import ui.binding.PagerBinding

/**
 * Adapter delegate for an image item (viewType 0) or a ViewPager2 list with an optional dots indicator.
 */
class ItemDelegate(
    val viewType: Int,
    val listener: Any,
) : AdapterDelegate() {

    override fun isForViewType(): Boolean {
        return when (viewType) {
            0 -> true
            else -> true
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
    ) {
        when (viewType) {
            0 -> {
                val myHolder = holder as ImageHolder
                // Binding stops when the item is not a LandscapeAdEntity or no context is
                // available; otherwise the GIF is loaded through AdImageLoader with the chained j
                // and override settings into the image view.
                val e = item as? LandscapeAdEntity ?: return
                val ctx = context() ?: return
                AdImageLoader.loadGif(ctx, e.image)
                    .j(2131231365)
                    .override(r1_2.y(165), r1_2.y(26))
                    .into(myHolder.binding.imageView)
            }

            else -> {
                // Every non-zero viewType lands here; bindHolder then ignores items that are not a
                // PagerEntity.
                val myHolder = holder as PagerHolder
                val e = item as ListEntity?
                bindHolder(myHolder, e)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
        payloads: List<Any>,
    ) {
        when (viewType) {
            1 -> {
                val myHolder = holder as PagerHolder
                val e = item as ListEntity?
                if (payloads.isEmpty()) {
                    bindHolder(myHolder, e)
                    return
                }
                // A favorite change keeps the pager's current adapter and passes it the new list,
                // instead of the fresh adapter bindHolder would create; other payloads do nothing.
                if (e is PagerEntity && payloads[0] == "on_favorite_change") {
                    val pager = myHolder.binding.second
                    val myAdapter = pager.adapter
                    if (myAdapter is PlanListenerHolder) {
                        myAdapter.setItems(e.list)
                    }
                }
            }

            else -> {
                // Other view types, including 0, fall back to the base class for payload binds.
                super.onBindViewHolder(holder, position, item, payloads)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(2131558513, parent, false)
                val imageView = ViewFinder.findChild(R.id.image_view, view) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.image_view)
                    )
                val binding = ImageBinding(view as ConstraintLayout, imageView, 1)
                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                // The listener is used as the ConstraintLayout dimension ratio, for example
                // "16:9"; a listener that is not a String throws here.
                layoutParams.dimensionRatio = listener as String
                imageView.layoutParams = layoutParams
                ImageHolder(binding)
            }

            else -> {
                val view =
                    LayoutInflater.from(context).inflate(2131558527, parent, false)
                // The pager layout is bound directly, without the missing-view check used for the
                // image layout.
                val binding = PagerBinding.bindIndicatorPager(view)
                PagerHolder(binding)
            }
        }
    }

    fun bindHolder(holder: PagerHolder, item: ListEntity?) {
        val binding = holder.binding
        val e = item as? PagerEntity ?: return
        val listener = listener as PlanActionListener
        // Each full bind creates a fresh adapter, unlike the payload path, which reuses the
        // existing one.
        val myAdapter = PlanListenerHolder(listener)
        val pager = binding.second
        val indicator = binding.first
        pager.adapter = myAdapter
        myAdapter.setItems(e.list)
        if (e.isIndicator) {
            indicator.visibility = View.VISIBLE
            // post defers the indicator work to the view's message queue instead of running it
            // during bind.
            indicator.post(TaskRunner(28, holder))
        } else {
            indicator.visibility = View.GONE
        }
    }
}
