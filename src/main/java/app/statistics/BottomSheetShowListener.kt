/*
 * Stretches the reading-goal bottom sheet to full screen when its dialog is shown. The sheet
 * container's height is set to match its parent, and the sheet's behavior is stored on the
 * ReadingGoalDialog. That behavior then gets the display height as its peek height and starts
 * expanded. Shown dialogs that are not a BottomSheetDialog are left untouched.
 */
package app.statistics

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvatix.elibrary.android.R

class BottomSheetShowListener(
    private val dialog: ReadingGoalDialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val d = dialogInterface as? BottomSheetDialog
        if (d != null) {
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val params = it.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
            }
            dialog.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View)
            // The peek height equals the whole display height in pixels, so even the collapsed
            // state shows the sheet at full height.
            dialog.bottomSheetBehavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            dialog.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
