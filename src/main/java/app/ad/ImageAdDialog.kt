/*
 * Shows an image ad full-screen, built from fragment arguments. onCreate reads the source string
 * and the ImageAdEntity, and onCreateView inflates the layout and binds two ImageViews.
 * onViewCreated loads the ad's GIF into one view and attaches AdClickListener kinds 0 and 1 to the
 * two views. The dismiss override tells dismissListener before the dialog closes.
 */
package app.ad

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ads.AdImageLoader
import app.glide.j
import com.g2.app.data.entity.ImageAdEntity
import com.google.android.gms.internal.measurement.r1_2
import androidx.core.os.BundleCompat
import ui.binding.PagerBinding
import views.ViewFinder

class ImageAdDialog : BaseDialogFragment() {

	var binding: PagerBinding? = null

	/**
	 * Null when the arguments lack "extra_ad"; then no image is loaded, but both click listeners
	 * are still attached.
	 */
	var ad: ImageAdEntity? = null
	var dismissListener: DialogInterface.OnDismissListener? = null

	var source: String = ""

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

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

		ad?.let {
			AdImageLoader.loadGif(this.requireContext(), it.image)
				.j(2131231366)
				.override(r1_2.y(150), r1_2.y(193))
				.into(binding.second as ImageView)
		}

		r1_2.M(binding.second as ImageView, AdClickListener(this, 0))
		r1_2.M(binding.first as ImageView, AdClickListener(this, 1))
	}

	/**
	 * The listener runs before super.dismiss, while dialog is still set; if dialog is already
	 * null, it is not called.
	 */
	override fun dismiss() {
		dialog?.let {
			dismissListener?.onDismiss(it)
		}

		super.dismiss()
	}

	/**
	 * Runs before onCreateView and onViewCreated, so ad and source are ready when the view is
	 * built.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.run {
			source = this.getString("extra_from", "")
			ad = BundleCompat.getParcelable(this, "extra_ad", ImageAdEntity::class.java) as ImageAdEntity?
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val root = layoutInflater.inflate(2131558501, null, false)
		val first = ViewFinder.findChildViewById(2131361965, root) as ImageView?
		val second = ViewFinder.findChildViewById(2131362290, root) as ImageView?

		if (first != null && second != null) {
			val layout = root as ConstraintLayout
			binding = PagerBinding(layout, first, second, 6)
			return layout
		} else {
			// Names second's ID when first was found, and first's ID otherwise.
			throw NullPointerException(
				"Missing required view with ID: ${
					root.resources.getResourceName(if (first != null) 2131362290 else 2131361965)
				}"
			)
		}
	}

	companion object {
		@JvmField
		val TAG: String = CacheWriter::class.java.simpleName
	}

}
