/*
 * Shows a full-screen ad dialog built from an AdDialogData: a title, an optional subtitle with a
 * styled tail, a message, an optional GIF image, and either a two-button or a one-button row
 * chosen by whether a negative action exists. Views are reached through binding, which exists only
 * between onCreateView and onDestroyView, so every view access here must stay inside that window.
 * Back presses and outside touches cannot close the dialog, so it closes only through its
 * handlers, and dismissListener is told before the fragment dismisses.
 */
package app.ad

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.model.AdDialogData
import ui.binding.DialogBinding
import app.feed.ClickActionHandler
import app.ads.AdImageLoader
import app.main.MainActivityDismissListener
import com.google.android.gms.internal.measurement.r1_2

class AdDialogFragment2(val adData: AdDialogData) : BaseDialogFragment() {

  companion object {
    @JvmField
    val TAG: String = MiscUtils::class.java.simpleName
  }

  /**
   * Null before onCreateView and after onDestroyView; the non-null assertions below assume
   * onViewCreated runs between them.
   */
  var binding: AdDialogViews? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = AdDialogViews(DialogBinding.inflate(layoutInflater))
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.secondView.setImageResource(2131231306)
    val title = adData.title.resolve(requireContext())
    val positive = adData.positive
    val negative = adData.negative
    binding!!.titleText.text = title

    adData.subtitle?.let { subtitle ->
      val text = getString(2131952174, subtitle.resolve(requireContext()))
      val ss = SpannableString(text).apply {
        val color = resources.getColor(2131100478, requireContext().theme)
        // Color and bold both cover index 8 to the end of the formatted text, so the formatted
        // string must be at least 8 characters long or setSpan throws.
        setSpan(ForegroundColorSpan(color), 8,
                text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), 8,
                text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      binding!!.fourthView.text = ss
      r1_2.M(binding!!.fourthView, ClickActionHandler(this, subtitle, 9))
    } ?: r1_2.I(binding!!.fourthView)
    binding!!.thirdView.text = adData.message.resolve(requireContext())
    // The GIF is loaded only when an image URL is present, and r1_2.X is then applied to
    // fifthView.
    adData.image?.let { imageUrl ->
      AdImageLoader.loadGif(requireContext(), imageUrl)
              .n(U2.n_2.b, com.bumptech.glide.load.resource.bitmap.FitCenter(), true)
              .B(binding!!.fifthView)
      r1_2.X(binding!!.fifthView)
    }

    // With a negative action, the confirm and cancel buttons get handler kinds 0 and 1 and
    // defaultButton gets r1_2.I; otherwise defaultButton alone gets kind 2 and the group gets
    // r1_2.I.
    if (negative != null) {
      binding!!.confirmButton.text = positive.name.resolve(requireContext())
      r1_2.M(binding!!.confirmButton, AdButtonHandler(this, 0))
      binding!!.cancelButton.text = negative.name?.resolve(requireContext())
      r1_2.M(binding!!.cancelButton, AdButtonHandler(this, 1))
      r1_2.X(binding!!.group)
      r1_2.I(binding!!.defaultButton)
    } else {
      binding!!.defaultButton.text = positive.name.resolve(requireContext())
      r1_2.M(binding!!.defaultButton, AdButtonHandler(this, 2))
      r1_2.I(binding!!.group)
      r1_2.X(binding!!.defaultButton)
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs in onStart, once the dialog window exists: it fills the screen over a transparent
    // background.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.setCancelable(false)
  }

  var dismissListener: MainActivityDismissListener? = null

  override fun dismiss() {
    // The listener is called only while a dialog exists, and before super.dismiss closes it.
    dialog?.let { dismissListener?.onDismiss(it) }
    super.dismiss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

}
