/*
 * Shows a bottom sheet in one of two modes, fixed by the constructor used: mode 0 lists directory
 * items in a four-column grid, and mode 1 lists every Quality entry as a radio button. The two
 * modes use the same two fields in opposite ways. In mode 0, _binding holds the ContactItemBinding
 * and ad holds a WeakReference to the ReaderEventHandler. In mode 1, _binding holds the
 * CustomVideoPlayerActions listener and ad holds the binding. Mode 0 builds its views in
 * onCreateView and fills them in onViewCreated, while mode 1 builds everything inside
 * onCreateDialog.
 */
package app.reader.callbacks

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActionHandler as ClickAction
import app.ad.SelectionListener
import app.home.adapter.PlanItemRegistry
import ui.binding.ContactItemBinding
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.entity.ChapterItem
import app.entity.DirectoryHeader
import app.entity.DirectoryItem
import app.main.MainItemTypeResolver
import video.CustomVideoPlayerActions
import speed.PlaybackSpeed as Quality
import app.views.ViewFinder as ViewUtils
import java.lang.ref.WeakReference

class ChoiceDialogFragment : BottomSheetDialogFragment {
    /**
     * Chooses the branch in every lifecycle override: the directory constructor sets 0 and the
     * quality constructor sets 1, and neither value changes afterwards.
     */
    val mode: Int
    /**
     * Holds either the directory list (mode 0, cast to List<DirectoryItem> in onViewCreated) or
     * the current Quality (mode 1, compared by identity to pick the checked button).
     */
    val data: Any?
    var _binding: Any? = null

    var ad: Any? = null

    /** The quality sheet's selection listener (mode 1). */
    val onSelected: Any?
        get() = _binding

    constructor(
        quality: Quality?, listener: CustomVideoPlayerActions?
    ) : super() {
        mode = 1
        data = quality
        _binding = listener
    }

    constructor(
        directory: List<*>, listener: ReaderEventHandler?
    ) : super() {
        mode = 0
        data = directory
        // Only a weak reference to the handler is kept, so this fragment does not keep the handler
        // reachable; onDestroy clears the reference.
        ad = WeakReference(listener)
    }

    /**
     * Mode 0 clears the WeakReference stored in ad, and mode 1 drops the binding stored in ad.
     */
    override fun onDestroy() {
        when (mode) {
            0 -> {
                super.onDestroy()
                (ad as WeakReference<*>).clear()
            }
            else -> {
                super.onDestroy()
                ad = null
            }
        }
    }

    /**
     * Mode 0 drops the binding once its views are gone; mode 1 leaves _binding alone because there
     * it holds the listener read through onSelected.
     */
    override fun onDestroyView() {
        when (mode) {
            0 -> {
                super.onDestroyView()
                _binding = null
            }
            else -> super.onDestroyView()
        }
    }

    override fun onStart() {
        when (mode) {
            0 -> {
                super.onStart()
                // Runs after super.onStart has shown the dialog and removes the dim-behind flag,
                // so the screen behind the mode 0 sheet is not darkened.
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            else -> super.onStart()
        }
    }

    override fun onViewCreated(view: View, args: Bundle?) {
        if (mode == 1) {
            // Mode 1 content was already placed in the dialog by onCreateDialog, so nothing is
            // left to fill here.
            return
        }
        val contacts = data as List<DirectoryItem>
        val contact = contacts.firstOrNull()
        // When the first item is a DirectoryHeader, the title becomes plan_music_chapter formatted
        // with the full list size, header included; for example, 12 items give that string with
        // 12. Otherwise the title view is handed to r1_2.E.
        if (contact is DirectoryHeader) {
            val binding = _binding as ContactItemBinding
            (binding.titleView as TextView).text = getString(R.string.plan_music_chapter, contacts.size)
        } else {
            val binding = _binding as ContactItemBinding
            r1_2.E(binding.titleView as TextView)
        }

        // The item-click handler is attached before the adapter is set on the list and the items
        // are submitted.
        val contactItemAdapter = PlanItemRegistry(true)
        ViewUtils.setOnItemClickListener(contactItemAdapter, com.google.android.exoplayer2.video.a_2(14, this))

        val binding0 = _binding as ContactItemBinding
        val recyclerView = binding0.listView as RecyclerView
        recyclerView.setAdapter(contactItemAdapter)
        val binding1 = _binding as ContactItemBinding
        val recyclerView0 = binding1.listView as RecyclerView
        // Uses four spans per row, with MainItemTypeResolver(1, adapter) installed as the
        // span-size lookup.
        recyclerView0.layoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = MainItemTypeResolver(1, contactItemAdapter)
        }
        contactItemAdapter.submitList(contacts)
        // 滚动到第一个匹配的条目
        val factor = contacts.find { it is DirectoryHeader || (it is ChapterItem && it.selected) }

        // find returns the first header or selected chapter, so [header, chapter, selected
        // chapter] gives index 0. If nothing matches, find yields null and indexOf returns -1,
        // which is passed to the scroll call unchanged.
        val index = contacts.indexOf(factor)
        val binding2 = _binding as ContactItemBinding
        val layoutManager = (binding2.listView as RecyclerView).layoutManager
        val gridLayoutManager = layoutManager as GridLayoutManager
        // An offset of 0 aligns the matched item with the top edge of the grid.
        gridLayoutManager.scrollToPositionWithOffset(index, 0)
        val binding3 = _binding as ContactItemBinding
        val directoryBackground = binding3.dismissView as FrameLayout
        // The dismiss view, read back as a FrameLayout, is passed to r1_2.M together with
        // ClickAction(16, this).
        r1_2.M(directoryBackground, ClickAction(16, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        when (mode) {
            0 -> {
                // Mode 0 keeps the default sheet dialog and only adds the listener that clears the
                // sheet container's background when the dialog is shown.
                val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
                // 设置 OnShowListener
                (bottomSheetDialog as BottomSheetDialog).setOnShowListener(BottomSheetShowListener())
                return bottomSheetDialog
            }
            else -> {
                val dialog = super.onCreateDialog(savedInstanceState)
                // 加载自定义视图
                val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_radio_group, null, false)
                // missingId always holds the ID of the view about to be looked up, so when a
                // lookup returns null the exception below names that view.
                var missingId = 2131362044
                val closeView = ViewUtils.findChildViewById(2131362044, contentView) as ImageView?
                if (closeView != null) {
                    missingId = 2131362558
                    val radioGroup = ViewUtils.findChildViewById(2131362558, contentView) as RadioGroup?
                    if (radioGroup != null) {
                        missingId = 2131362745
                        val titleView = ViewUtils.findChildViewById(2131362745, contentView) as TextView?
                        if (titleView != null) {
                            val root = contentView as ConstraintLayout
                            // The binding goes into ad because in this mode _binding already holds
                            // the listener; later lines read the RadioGroup back as listView and
                            // the close ImageView as dismissView.
                            ad = ContactItemBinding(root, closeView, radioGroup, titleView, 1)

                            // 设置 BottomSheetDialog 的内容视图
                            dialog.setContentView(root)

                            // 配置标题
                            val binding = ad as ContactItemBinding
                            (binding.titleView as TextView).text = getString(R.string.mine_music_quality)
                            (binding.titleView as TextView).setTextColor(requireContext().getColor(R.color.subTextColor))

                            // 动态添加 RadioButton
                            for (i in Quality.entries.indices) {
                                val quality = Quality.entries[i]
                                val radioButton = RadioButton(requireContext())
                                val layoutParams = RadioGroup.LayoutParams(
                                    RadioGroup.LayoutParams.MATCH_PARENT,
                                    RadioGroup.LayoutParams.WRAP_CONTENT
                                )
                                layoutParams.setMargins(0, 0, 0, r1_2.y(5))
                                radioButton.layoutParams = layoutParams
                                radioButton.setPadding(r1_2.y(10), 0, 0, 0)
                                radioButton.minimumHeight = r1_2.y(40)
                                // The shape_select drawable at the start of the button stands in
                                // for the platform radio circle, which is removed by setting
                                // buttonDrawable to null.
                                radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_select, 0, 0, 0)
                                radioButton.compoundDrawablePadding = r1_2.y(10)
                                radioButton.buttonDrawable = null
                                radioButton.setBackgroundResource(R.drawable.ripple_list_item_background)
                                radioButton.setTextColor(requireContext().getColor(R.color.subTextColor))
                                radioButton.textSize = 16f // 设置文字大小
                                radioButton.text = quality.desc
                                // Each button's id is its index in Quality.entries, so the
                                // checked-change listener receives ids 0, 1, 2 and so on, in entry
                                // order.
                                radioButton.id = i

                                // 选中当前选项
                                if (quality === data) {
                                    // Quality entries are enum constants, so === marks the button
                                    // for the entry passed in; a null quality leaves every button
                                    // unchecked.
                                    radioButton.isChecked = true
                                }

                                ((ad as ContactItemBinding).listView as RadioGroup).addView(radioButton)
                            }

                            // 设置选中监听器
                            ((ad as ContactItemBinding).listView as RadioGroup).setOnCheckedChangeListener(SelectionListener(0, this))

                            r1_2.M((ad as ContactItemBinding).dismissView as ImageView, ClickAction(13, this))

                            // Reached only after all three views were found; if any one is
                            // missing, control falls through to the exception below.
                            return dialog
                        }
                    }
                }
                // getResourceName turns the stored numeric ID into its resource name for the
                // exception message.
                val resourceName = contentView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Mode 0 inflates and binds its own layout here, and mode 1 falls back to the default because
     * its content already sits in the dialog built by onCreateDialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        when (mode) {
            0 -> {
                // Passes the container for layout parameters with attachToRoot false, since the
                // fragment attaches the returned view itself.
                val view = layoutInflater.inflate(2131558559, container, false)
                val layout = view as FrameLayout
                var missingId = 2131362588
                val recyclerView = ViewUtils.findChildViewById(2131362588, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131362791
                    val titleView = ViewUtils.findChildViewById(2131362791, view) as TextView?
                    if (titleView != null) {
                        missingId = 2131362792
                        // This third view is only checked for presence and is not stored in the
                        // binding.
                        if ((ViewUtils.findChildViewById(2131362792, view) as TextView?) != null) {
                            // The root FrameLayout fills both of the first two slots, and
                            // onViewCreated later reads the dismiss view back as a FrameLayout and
                            // the RecyclerView as listView.
                            _binding = ContactItemBinding(layout, layout, recyclerView, titleView, 8)
                            return layout
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> return super.onCreateView(inflater, container, savedInstanceState)
        }
    }
}
