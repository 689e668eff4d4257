package com.g2.app.ui.plan

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.ad.CacheWriter
import app.entity.TabItem
import app.feed.PlanViewModel
import text.AdText

/*
 * The members the plan screen reads, under the names it uses.
 */

/** Tints a radio or check button's mark; null clears the tint. */
internal fun CacheWriter.setButtonTintList(button: CompoundButton, tint: ColorStateList?) =
    CompoundButtonCompat.setButtonTintList(button, tint)

/** A plan's description line: the duration it buys. */
internal fun TabItem.getDescription(): AdText = title

/** The navigation requests of the plan view model (the account screen to open). */
internal val PlanViewModel.events: LiveData<Any?> get() = navigation

/** RecyclerView.addItemDecoration under its R8 name. */
internal fun RecyclerView.i(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)
