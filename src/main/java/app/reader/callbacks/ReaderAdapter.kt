/*
 * Binds a flat list of reader items to three kinds of RecyclerView rows: comic pages, internal ads
 * and an end row with a button. getItemViewType maps each item class to a code. onCreateViewHolder
 * builds the holder for that code, and onBindViewHolder casts the holder back and attaches an
 * image controller made by one of the two suppliers. Both suppliers are lateinit and must be set
 * before the first image row is bound.
 */
package app.reader.callbacks

import android.content.res.Resources
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdType
import app.ads2.AdCrypto
import app.checks.Checks
import app.controller.ControllerBuilderSupplier
import com.facebook.imagepipeline.common.ImageDecodeOptions
import app.decode.DecodeSettings
import app.entity.ContentEnd
import app.entity.ContentEntity
import app.entity.ContentItem
import app.entity.InternalAdEntity
import app.feed.ClickActionHandler
import app.items.AdRequestListener
import app.items.ErrorItem
import app.items.LoadingItem
import app.items.PageControllerListener
import app.items.PageRequestListener
import app.items.PostDraweeItem
import app.postprocess.PagePostprocessor
import app.request.ImageLoadRequestBuilder
import app.views.ViewFinder
import com.g2.app.R
import com.g2.app.ui.reader.RetryDraweeView
import com.google.android.gms.internal.measurement.r1_2
import com.google.protobuf.A0_2
import ui.binding.CardBinding

/**
 * Adapter for the reader: comic pages, ads and the end-of-content button.
 */
class ReaderAdapter(val cryptUtils: AdCrypto) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onBindViewHolder ignores a position past the end, while getItemViewType would throw for one.
     */
    var items: List<ContentItem> = emptyList()

    /**
     * The setter gets its own JVM name because a setter called setHasStableIds would clash with
     * the final method of that name in RecyclerView.Adapter.
     */
    @set:JvmName("setHasStableIdsValue")
    var hasStableIds = true
    var childClickIds: SparseArray<reader.ItemClickHandler>? = null
    /**
     * Pages that pass the size test in onBindViewHolder take mLargeControllerSupplier, and other
     * pages and all ads take mControllerSupplier. Reading either one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mControllerSupplier: ControllerBuilderSupplier
    lateinit var mLargeControllerSupplier: ControllerBuilderSupplier

    /**
     * A list that passes the mutable checks is returned as it is, so callers edit the adapter's
     * own list. Any other list is copied and the copy becomes items. No change notification is
     * sent.
     */
    fun ensureMutableItems() = when (items) {
        is ArrayList<ContentItem> -> items as ArrayList<ContentItem>
        is MutableList -> items as MutableList<ContentItem>
        else -> items.toMutableList().also { items = it }
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class that onCreateViewHolder makes for the matching
        // view type.
        val content = items.getOrNull(position) ?: return
        when (content) {
            is ContentEntity -> {
                val postHolder = holder as PostDraweeItem
                val drawee = postHolder.drawee
                val image = content.imageUrl
                val adapter = postHolder.bindingAdapter as ReaderAdapter
                // The size test compares against three full screens. On a 1080x1920 screen the
                // limit is 6,220,800 pixels, so a 2000x3500 page (4000 > 3500, 7,000,000 pixels)
                // takes the large supplier, while a 1000x8000 strip fails the first test (2000 <
                // 8000).
                val metrics = Resources.getSystem().displayMetrics
                // Very large images get their own controller supplier
                val builder = if (image.width * 2 > image.height &&
                        (image.height * image.width > metrics.widthPixels * 3 * metrics.heightPixels)) {
                    adapter.mLargeControllerSupplier.get()
                } else {
                    adapter.mControllerSupplier.get()
                }
                builder.listener = PageControllerListener(image, adapter, postHolder)
                val urls = image.urls
                // One request is built per URL, in URL order, and each gets its own
                // PageRequestListener tied to that URL.
                val requests = Array(urls.size) { index ->
                    val url = urls[index]
                    val requestBuilder = ImageLoadRequestBuilder.fromUri(Uri.parse(url))
                    val decodeBuilder = ImageDecodeOptions.newBuilder()
                    decodeBuilder.d = A0_2(postHolder.cryptUtils, AdType.COMIC, postHolder.context)
                    requestBuilder.decodeOptions = ImageDecodeOptions(decodeBuilder)
                    requestBuilder.postprocessor = PagePostprocessor(image)
                    requestBuilder.decodeSettings = DecodeSettings()
                    requestBuilder.requestListener = PageRequestListener(image, url)
                    requestBuilder.build()
                }
                builder.oldController = drawee.controller
                builder.firstAvailableOnly = true
                // An empty URL list gives an empty array, and this check flags that case before
                // the requests are assigned.
                Checks.assertBoolean("No requests specified!", urls.isNotEmpty())
                builder.requests = requests
                drawee.controller = builder.build()
            }
            is InternalAdEntity -> {
                // Ads build a single request from the normal supplier. They get no size test, no
                // postprocessor and no decode settings.
                val errorHolder = holder as ErrorItem
                val drawee = errorHolder.drawee
                val image = (errorHolder.bindingAdapter as ReaderAdapter).mControllerSupplier.get()
                val url = ImageLoadRequestBuilder.fromUri(Uri.parse(content.image))
                val decodeBuilder = ImageDecodeOptions.newBuilder()
                decodeBuilder.d = A0_2(errorHolder.cryptUtils, AdType.AD, errorHolder.context)
                url.decodeOptions = ImageDecodeOptions(decodeBuilder)
                url.requestListener = AdRequestListener()
                image.requests = arrayOf(url.build())
                drawee.controller = image.build()
            }
            is ContentEnd -> {
                val loadingHolder = holder as LoadingItem
                if (content.isEnd) {
                    r1_2.E(loadingHolder.button)
                } else {
                    r1_2.X(loadingHolder.button)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any other ContentItem throws, as a when without a match does. The
        // codes 10, 11 and 12 must match the branches in onCreateViewHolder.
        return when (item) {
            is ContentEntity -> 10
            is InternalAdEntity -> 11
            is ContentEnd -> 12
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * An item's id equals its position, so the id changes whenever the item moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val c = parent.context
        val inflater = LayoutInflater.from(c)
        val holder = when (viewType) {
            10 -> {
                // The inflated root is itself the RetryDraweeView, so it fills both view slots of
                // the CardBinding.
                val view = inflater.inflate(2131558536, parent, false)
                        ?: throw NullPointerException("rootView")
                val drawee = view as RetryDraweeView
                PostDraweeItem(CardBinding(drawee, drawee, 7), cryptUtils, c)
            }
            11 -> ErrorItem(CardBinding.bind(inflater.inflate(R.layout.item_ad, parent, false)), cryptUtils, c)
            12 -> {
                val view = inflater.inflate(R.layout.progress_bar, parent, false)
                val button = ViewFinder.findChild(2131361979, view) as Button?
                        ?: throw NullPointerException("Missing required view with ID: " +
                                view.resources.getResourceName(2131361979))
                LoadingItem(CardBinding(view as LinearLayout, button, 6))
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        // Only the keys are read here. An id that is missing from this row's layout is skipped, so
        // one set of ids can serve all three row types.
        val clickIds = childClickIds
        if (clickIds != null) {
            for (index in 0 until clickIds.size()) {
                val id = clickIds.keyAt(index)
                val child = holder.itemView.findViewById<View>(id)
                if (child != null) {
                    r1_2.M(child, ClickActionHandler(holder, this, 17))
                }
            }
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    }

}
