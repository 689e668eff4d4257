/*
 * Keeps its own list of footer ads, which only setItems changes, and binds each ad to a row. Every
 * bind sets new click listeners that capture that row's ad. The three listeners come from the
 * caller and all rows share them.
 */
package account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.g2.app.R
import com.g2.app.data.entity.ImageAdEntity

/**
 * The account screen's horizontal footer ads: each shows its image (a tap opens the ad and is
 * reported) and an upgrade label (a tap opens the plans).
 */
class SnapListAdapter(
    private val onOpen: SnapListClickListener,
    private val onReport: FeedAdClickListener,
    private val onUpgrade: FeedUpClickListener,
) : RecyclerView.Adapter<SnapListAdapter.Holder>() {

    private val ads = ArrayList<ImageAdEntity>()

    /** Replaces the ads shown. */
    fun setItems(items: List<ImageAdEntity>) {
        // Clearing before adding copies the caller's items, so later changes to that list do not
        // show until the next setItems. An empty list leaves no rows.
        ads.clear()
        ads.addAll(items)
        // The whole list may change at once, so every row is redrawn rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = ads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_snap_ad, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val ad = ads[position]
        Glide.with(holder.image).load(ad.image).into(holder.image)
        // Each tap opens the ad's link first, then reports the tap.
        holder.image.setOnClickListener { view ->
            onOpen.onClick(view, ad)
            onReport.onClick(ad)
        }
        holder.upgrade.setOnClickListener { view -> onUpgrade.onClick(view) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.snap_ad_image)
        val upgrade: TextView = view.findViewById(R.id.snap_ad_upgrade)
    }
}
