package com.google.android.exoplayer2.video

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.entity.ChapterItem
import app.entity.SpecialChapterItem
import app.reader.callbacks.ChoiceDialogFragment
import com.chad.library.adapter4.BaseQuickAdapter
import readermodel.ChapterPicked
import readermodel.ItemPicked
import readermodel.NothingPicked
import java.lang.ref.WeakReference

/**
 * Item-click callbacks of the app's lists; [kind] picks the list and [owner] is its screen.
 * Kind 14: a row of the reader's chapter sheet ([owner] the ChoiceDialogFragment) was tapped; the
 * pick goes to the sheet's listener, then the sheet closes.
 * Kind 15 is the search screen's activity-result callback ([owner] the SearchActivity): a screen it
 * opened for a result answered OK, so that result goes back to whoever opened the search.
 * Kind 12: a "user_info" link of the member home ([owner] the MemberFragment) was tapped; its web
 * address opens and the tap is reported, as the member form's links do.
 */
class a_2(private val kind: Int, private val owner: Any) : BaseQuickAdapter.OnItemClickListener<Any>, ActivityResultCallback<ActivityResult> {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            14 -> {
                val sheet = owner as ChoiceDialogFragment
                val event = when (val item = adapter.items.getOrNull(position)) {
                    is ChapterItem -> ChapterPicked(item.id, item.isLocked)
                    is SpecialChapterItem -> ItemPicked(item.id, item.isLocked)
                    else -> NothingPicked
                }
                @Suppress("UNCHECKED_CAST")
                ((sheet.ad as WeakReference<*>?)?.get() as ((Any?) -> Any?)?)?.invoke(event)
                sheet.dismiss()
            }
            12 -> {
                val item = adapter.items.getOrNull(position) as? app.entity.MemberItem ?: return
                com.google.android.gms.internal.measurement.r1_2.K((owner as app.member.ui.MemberFragment).N(), item.d)
                app.analytics.ActionRequest("會員", item.b, 2).send()
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            15 -> {
                val activity = owner as Activity
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK, result.data)
                    activity.finish()
                }
            }
        }
    }
}
