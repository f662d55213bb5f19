/*
 * Stretches the statistics bottom sheet to full screen when its dialog is shown. The sheet
 * container's height becomes match-parent, and its behavior is stored in
 * StatisticsDialog.behavior. That behavior gets the display height as its peek height and starts
 * expanded. Shown dialogs that are not a BottomSheetDialog are ignored.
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

class StatisticsSheetShowListener(
    private val dialog: StatisticsDialog
) : DialogInterface.OnShowListener {
    /**
     * Same as the reading-goal sheet: full height, opened expanded, with the behavior stored on
     * the StatisticsDialog.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        val d = dialogInterface as? BottomSheetDialog
        if (d != null) {
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val params = it.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
            }
            dialog.behavior = BottomSheetBehavior.from(bottomSheet as View)
            // Using the full display height as the peek height keeps the collapsed state at full
            // height too.
            dialog.behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            dialog.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
