/*
 * On show, casts the dialog to BottomSheetDialog, finds its Material design_bottom_sheet container
 * and paints that container transparent.
 */
package app.reader.callbacks

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // 获取 BottomSheetDialog
        val bottomSheetDialog = di as BottomSheetDialog

        // 设置背景透明
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // The ?. call skips the recolor if no container view is found, but a dialog that is not a
        // BottomSheetDialog still throws at the cast above.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }
}
