/*
 * When a BottomSheetDialog is shown, stretches its sheet container to the full parent height,
 * hands its BottomSheetBehavior to the owner and expands it. Any other dialog type is ignored.
 */
package app.clientlist

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvatix.elibrary.android.R

class DialogShowListener(
    val owner: ClientListBottomSheet
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val index = ClientListBottomSheet.DEFAULT_INDEX
        val sheetDialog = (dialog as? BottomSheetDialog)
        if (sheetDialog != null) {
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(
                R.id.design_bottom_sheet,
            )

            bottomSheet?.let { sheet ->
                val layout = sheet.layoutParams
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet container fills the
                // dialog's height.
                layout.height = -1
                sheet.layoutParams = layout
            }

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View)

            owner.behavior = bottomSheetBehavior

            // Resources.getSystem() gives the whole display's height in pixels, not this window's,
            // so the collapsed state asks for the full screen height.
            val height = Resources.getSystem().displayMetrics.heightPixels

            bottomSheetBehavior?.peekHeight = height

            owner.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
