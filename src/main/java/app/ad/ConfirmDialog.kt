/*
 * Shows a DialogContent as a full-screen confirmation dialog that touches outside and the back key
 * cannot close. onCreateView inflates the layout, checks that all eight child views exist and
 * stores them in binding. onViewCreated then fills the icon, title and message and wires either
 * two buttons, when a negative choice exists, or one. Each button gets a ViewClickAction that runs
 * the chosen event and dismisses. The companion routes show through SupportUtils.showContent,
 * which first closes any dialog already under TAG.
 */
package app.ad

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import app.data.model.DialogContent
import com.google.android.gms.internal.measurement.r1_2
import ui.binding.FragmentMemberBinding
import views.ViewFinder

class ConfirmDialog(val content: DialogContent) : BaseDialogFragment() {

	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
	 * exists; onViewCreated asserts it with !!.
	 */
	var binding: FragmentMemberBinding? = null

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	/**
	 * Makes the window fill the screen with a transparent background, and turns off back-key and
	 * outside-touch cancelling.
	 */
	override fun onStart() {
		super.onStart()
		dialog?.run {
			window?.run {
				setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				setBackgroundDrawable(ColorDrawable(0))
			}
			setCanceledOnTouchOutside(false)
			setCancelable(false)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val binding = binding!!

		(binding.headerView as ImageView).setImageResource(content.icon)
		(binding.titleText as TextView).text = content.title.getString(this.requireContext())
		binding.messageText.text = content.message.getString(this.requireContext())

		val negative = content.negative

		// With a negative choice, the positive label goes on confirmButton with ViewClickAction
		// kind 0 and the negative label on actionButton with kind 1; otherwise the positive label
		// goes on singleButton with kind 2.
		if (negative != null) {
			(binding.confirmButton as Button).run {
				text = content.positive.name.getString(this@ConfirmDialog.requireContext())
				r1_2.M(this, ViewClickAction(content, this@ConfirmDialog, 0))
			}
			binding.actionButton.run {
				text = negative.name.getString(this@ConfirmDialog.requireContext())
				r1_2.M(this, ViewClickAction(content, this@ConfirmDialog, 1))
			}
			r1_2.X(binding.buttonGroup as Group)
			r1_2.I(binding.singleButton as Button)
		} else {
			(binding.singleButton as Button).run {
				text = content.positive.name.getString(this@ConfirmDialog.requireContext())
				r1_2.M(this, ViewClickAction(content, this@ConfirmDialog, 2))
			}
			r1_2.I(binding.buttonGroup as Group)
			r1_2.X(binding.singleButton as Button)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
		// root must be one.
		val root = layoutInflater.inflate(2131558495, null, false)
		val anchor = ViewFinder.findChildViewById(2131361938, root)
		val firstButton = ViewFinder.findChildViewById(2131361962, root) as Button?
		val secondButton = ViewFinder.findChildViewById(2131361965, root) as Button?
		val thirdButton = ViewFinder.findChildViewById(2131361967, root) as Button?
		val group = ViewFinder.findChildViewById(2131362005, root) as Group?
		val image = ViewFinder.findChildViewById(2131362092, root) as ImageView?
		val firstText = ViewFinder.findChildViewById(2131362093, root) as TextView?
		val secondText = ViewFinder.findChildViewById(2131362095, root) as TextView?

		if (anchor != null && firstButton != null && secondButton != null && thirdButton != null &&
			group != null && image != null && firstText != null && secondText != null
		) {
			val layout = root as ConstraintLayout
			binding = FragmentMemberBinding(
				layout, anchor, firstButton, secondButton, thirdButton, group, image, firstText, secondText
			)
			return layout
		} else {
			// The checks run in the same order as the lookups, so the message names the first
			// missing view; if both secondButton and thirdButton are absent, it reports
			// 2131361965.
			val resName: String = root.resources.getResourceName(
				if (anchor == null) {
					2131361938
				} else if (firstButton == null) {
					2131361962
				} else if (secondButton == null) {
					2131361965
				} else if (thirdButton == null) {
					2131361967
				} else if (group == null) {
					2131362005
				} else if (image == null) {
					2131362092
				} else if (firstText == null) {
					2131362093
				} else {
					2131362095
				}
			)
			throw NullPointerException("Missing required view with ID: $resName")
		}
	}

	/**
	 * TAG is the simple name of SupportUtils; showContent looks up and replaces the earlier dialog
	 * under it.
	 */
	companion object {
		@JvmField
		val TAG: String = SupportUtils::class.java.getSimpleName()

		/** Shows [content] in a new ConfirmDialog under [TAG], closing any one already shown. */
		@JvmStatic
		fun show(fragmentManager: androidx.fragment.app.FragmentManager, content: DialogContent) =
			SupportUtils.showContent(fragmentManager, content)
	}

}
