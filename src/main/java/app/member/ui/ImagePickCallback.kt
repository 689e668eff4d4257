/*
 * Reacts to two callbacks from the member list screen. b receives the result of an image pick. For
 * a non-null Uri it reads the document's display name through the content resolver, puts that name
 * in the binding's edit text e, and starts a CopyUriToCacheJob on Dispatchers.IO with the
 * fragment's FeedViewModel. For a null result it passes an ImageNotFoundException to X1_2.z along
 * with fields h and e. c receives taps from a BaseQuickAdapter and acts only when the tapped item
 * is a MemberItem. Both b paths read the fragment's binding with !!, so they need it to be set.
 */
package app.member.ui

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.Editable
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.action.ActionRequest
import app.common.ImageNotFoundException
import app.entity.ListEntity
import app.entity.MemberItem
import app.feed.CopyUriToCacheJob
import app.feed.FeedViewModel
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.u2
import com.google.android.material.textfield.TextInputEditText
import e.a_2
import j3.e_2
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import t1.N_2

/**
 * Handles two events: b receives the picked image and c receives taps on list items from adapter
 * BaseQuickAdapter.
 */
class ImagePickCallback(val fragment: MemberListFragment2) : a_2<Any?>, e_2 {
    override fun b(result: Any?) {
        // The result is cast to a nullable Uri, and null skips straight to the error branch at the
        // end of the method.
        val uri: Uri? = result as Uri?
        if (uri != null) {
            val context: Context = fragment.O()
            val fragmentMemberBinding = fragment.binding!!
            val editText: TextInputEditText = fragmentMemberBinding.e
            val instance: Editable.Factory = Editable.Factory.getInstance()
            val contentResolver: ContentResolver = context.contentResolver
            // Stays null if the query throws, returns no row or holds a null in the column, and
            // that null is what setText then receives.
            var string: String? = null
            var cursor: Cursor? = null
            // Reads the display name of the picked document
            try {
                // The query asks for one column, so index 0 below is always _display_name. A null
                // cursor throws at the !!, and the catch below logs that like any other query
                // failure.
                val cursorQuery: Cursor? = contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
                cursor = cursorQuery
                if (cursorQuery!!.moveToFirst() && !cursorQuery.isNull(0)) {
                    string = cursorQuery.getString(0)
                }
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
            } finally {
                // cursor is assigned only after query returns, so u2.s is called only for a cursor
                // the query produced. RuntimeExceptions it raises are rethrown, while other
                // exceptions are dropped.
                if (cursor != null) {
                    try {
                        u2.s(cursor)
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (ignored: Exception) {
                    }
                }
            }
            editText.setText(instance.newEditable(string))
            val memberViewModel: FeedViewModel = fragment.getMemberViewModel()
            // The copy runs off the main thread after the name is already shown, using the same
            // view model the fragment exposes through getMemberViewModel.
            N_2.g(memberViewModel).launch(Dispatchers.IO, block = CopyUriToCacheJob(memberViewModel, uri, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            return
        }
        val notFound = ImageNotFoundException("Image not found")
        val context = fragment.O()
        val fragmentMemberBinding = fragment.binding!!
        val customTextInputLayout: CustomTextInputLayout = fragmentMemberBinding.h
        X1_2.z(context, customTextInputLayout, fragmentMemberBinding.e as TextInputEditText, notFound)
    }

    override fun c(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // getOrNull turns a position outside adapter.a into null, which fails the MemberItem
        // check, so such a tap does nothing.
        val listEntity: ListEntity? = adapter.a.getOrNull(position) as ListEntity?
        if (listEntity is MemberItem) {
            val activity: FragmentActivity = fragment.N()
            r1_2.K(activity, listEntity.d)
            val name: String = listEntity.b
            ActionRequest("會員", name, 2).m()
        }
    }
}
