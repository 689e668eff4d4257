package app.ui.adapter

import android.content.Context
import app.ads.AdImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Ad images whose address may be missing: a missing address loads nothing, so the request
 * shows only its placeholder.
 */
internal fun AdImageLoader.loadGif(context: Context, url: String?): RequestBuilder<*> =
    if (url != null) loadGif(context, url) else Glide.with(context).load(null as String?)

/** Glide's placeholder(resourceId) under its R8 name. */
internal fun RequestBuilder<*>.j(resourceId: Int): RequestBuilder<*> = placeholder(resourceId)

/** Replaces the pager adapter's pages (BRVAH's submitList), as the delegates call it. */
@Suppress("UNCHECKED_CAST")
internal fun recycler.ItemAdapterBase.setItems(list: List<*>) = submitList(list as List<Any>)

/** A section tab's label: tabs carry only their id, which is shown as the label. */
internal val app.entity.ActionTab.text: text.AdText get() = app.util3.RawText(id.toString())
