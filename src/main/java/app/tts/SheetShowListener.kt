package app.tts

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvatix.elibrary.android.R.id as ViewIds

class SheetShowListener(private val sheet: TtsBottomSheet,private val arguments: Bundle?) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as? BottomSheetDialog
        if (dialog != null) {
            // This is the Material dialog's sheet container; the cast throws if it is not found.
            val layout = dialog.findViewById<FrameLayout>(ViewIds.design_bottom_sheet) as View
            sheet.bottomSheetBehavior =
                BottomSheetBehavior.from(
                    layout
                )
            // When the dialog is shown, this will re-set the peek height to the display height...
            sheet.bottomSheetBehavior?.setPeekHeight(sheet.getResources().getDisplayMetrics().heightPixels)
            // When the dialog is shown, this will make it stay in an expanded state..
            sheet.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Removes the container's default background so only the sheet content's background
            // shows.
            layout.background = null

            // First, we will try to load the progress saved for the page...
            val data = arguments

            // Any non-null bundle counts as saved progress, and getFloat gives 0 when the key is
            // absent.
            if (data != null) {

                // Here we will restore the progress that has been saved...
                val progress = data.getFloat("saved-progression")

                sheet.setProgressPercent(progress)
                // The listener gets whole percent, because toInt truncates: 42.7 becomes 42.
                sheet.ttsEventListener.onProgressChanged(progress.toInt())

            } else {

                // No saved progress, so we start from the reading progress.
                sheet.setProgressPercent((sheet.readingProgress).toFloat())
                // readingProgress is already an Int, so it is passed unchanged.
                sheet.ttsEventListener.onProgressChanged(sheet.readingProgress)
            }
        }
    }
}
