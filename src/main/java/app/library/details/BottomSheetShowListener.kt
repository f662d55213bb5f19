/*
 * When a dialog is shown, makes a BottomSheetDialog fill the screen. Its sheet container gets
 * match-parent height, and the sheet behavior is stored on the owning PodcastDetailsSheet, given
 * the full display height as peek height and expanded. Dialogs of any other type are ignored.
 */
package app.library.details

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsSheet

 class BottomSheetShowListener(private val owner: PodcastDetailsSheet) : DialogInterface.OnShowListener{
    override fun onShow(di: DialogInterface?) {
        val dialog = di as? BottomSheetDialog
        dialog?.let { d ->
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val params = sheet.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheet.layoutParams = params
            }

            // expand to full height
            owner.behavior = BottomSheetBehavior.from(bottomSheet as View)
            // Resources.getSystem() reports whole-display metrics, so peeking at that height
            // leaves no collapsed portion.
            owner.behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            owner.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.background = null
        }
    }
}
