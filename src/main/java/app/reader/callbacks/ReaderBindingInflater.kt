/*
 * Inflates the reader activity layout and wraps its parts in an ActivityReaderBinding. Each
 * required view is looked up with ViewFinder.findChild. Top-level parts are searched from the
 * root, and the content block's and toolbar's own buttons and texts are searched inside those
 * blocks. The first id not found stops the work with a NullPointerException naming that id's
 * resource. Header and footer are bound through PagerBinding.bindButtonImage, and the two
 * guidelines are only checked for presence.
 */
package app.reader.callbacks

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.views.ViewFinder
import com.g2.app.R
import com.g2.app.ui.reader.ZoomableRecyclerView
import ui.binding.ActivityBaseBinding
import ui.binding.ActivityReaderBinding
import ui.binding.ContactItemBinding
import ui.binding.PagerBinding

/**
 * As a function object it can be passed wherever a (LayoutInflater) -> ActivityReaderBinding is
 * expected, and it is called like a function.
 */
object ReaderBindingInflater : (LayoutInflater) -> ActivityReaderBinding {

    override fun invoke(inflater: LayoutInflater): ActivityReaderBinding {
        // It is inflated with no parent, so the root's layout parameters from XML are not applied.
        val view = inflater.inflate(R.layout.activity_reader, null, false)
        val resultView = ViewFinder.findChild(R.id.comicBookContent, view)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.comicBookContent))
        // The casts are to nullable types, so a view of the wrong class throws ClassCastException,
        // and only a missing view reaches the NullPointerException.
        val imageButton = (ViewFinder.findChild(2131361964, resultView) as ImageButton?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resultView.resources.getResourceName(2131361964))
        val firstButton = (ViewFinder.findChild(2131361978, resultView) as Button?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resultView.resources.getResourceName(2131361978))
        val secondButton = (ViewFinder.findChild(2131361981, resultView) as Button?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resultView.resources.getResourceName(2131361981))
        // The content block's root must be a LinearLayout, the toolbar's a ConstraintLayout and
        // the whole layout's a FrameLayout, or the casts throw.
        val resultBinding = ContactItemBinding(resultView as LinearLayout, imageButton, firstButton, secondButton, 7)
        val footerView = ViewFinder.findChild(R.id.reader_footer, view)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.reader_footer))
        val footerBinding = PagerBinding.bindButtonImage(footerView)
        // The result is dropped. This lookup only makes sure the layout contains the guideline, as
        // the header guideline lookup does below.
        ViewFinder.findChild(R.id.footer_guideline, view) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.footer_guideline))
        val comicAuthorView = (ViewFinder.findChild(R.id.comicBookAuthor, view) as TextView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.comicBookAuthor))
        val pager = (ViewFinder.findChild(R.id.reader_pager, view) as ZoomableRecyclerView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.reader_pager))
        val headerView = ViewFinder.findChild(R.id.reader_header, view)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.reader_header))
        val headerBinding = PagerBinding.bindButtonImage(headerView)
        ViewFinder.findChild(R.id.header_guideline, view) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.header_guideline))
        val toolbarView = ViewFinder.findChild(R.id.reader_toolbar_layout, view)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.reader_toolbar_layout))
        // Toolbar children are searched inside toolbarView rather than the whole layout, in the
        // same way the content buttons are searched inside resultView.
        val toolbarImageButton = (ViewFinder.findChild(2131361961, toolbarView) as ImageButton?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        toolbarView.resources.getResourceName(2131361961))
        val toggleButton = (ViewFinder.findChild(2131361966, toolbarView) as ToggleButton?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        toolbarView.resources.getResourceName(2131361966))
        val firstText = (ViewFinder.findChild(2131362780, toolbarView) as TextView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        toolbarView.resources.getResourceName(2131362780))
        val secondText = (ViewFinder.findChild(2131362819, toolbarView) as TextView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        toolbarView.resources.getResourceName(2131362819))
        val toolBinding = ActivityBaseBinding(toolbarView as ConstraintLayout, toolbarImageButton, toggleButton,
                firstText, secondText, 5)
        val contentFooter = (ViewFinder.findChild(R.id.content_footer, view) as TextView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.content_footer))
        // The order of the lookups decides which missing view is reported. A binding is returned
        // only when every required view was found.
        return ActivityReaderBinding(view as FrameLayout, resultBinding, footerBinding, comicAuthorView, pager,
                headerBinding, toolBinding, contentFooter)
    }
}
