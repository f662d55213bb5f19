/*
 * When a bottom-sheet dialog is shown, this stretches its sheet view to fill the parent height and
 * stores the sheet's behavior on the owning sheet. It then expands the sheet, with a peek height
 * set to the screen height. Dialogs that are not a BottomSheetDialog are left unchanged.
 */
package app.clientlist

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvatix.elibrary.android.R.id as ViewIds

@Suppress("NAME_SHADOWING")
class BottomSheetShowListener(val owner: SwitchProfileSheet) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        SwitchProfileSheet.INITIAL_STATE

        owner.let {
            // The safe cast gives null for other dialog types, so nothing below runs for them.
            val dialogc: BottomSheetDialog? = di as? BottomSheetDialog
            if (dialogc != null) {
                val bottomSheet: FrameLayout? =
                    dialogc.findViewById(ViewIds.design_bottom_sheet)

                bottomSheet?.let {
                    val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                }

                owner.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View)

                // This is the system display's height in pixels, so the peek height covers the
                // whole screen.
                val height: Int = Resources.getSystem().displayMetrics.heightPixels

                owner.bottomSheetBehavior?.peekHeight = height
                owner.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
