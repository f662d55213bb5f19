/*
 * Back-press callback that is enabled when created and closes the PDF screen only if
 * finishOnBackPressed is set; otherwise it takes the press and does nothing.
 */
package app.pdfreader

import androidx.activity.OnBackPressedCallback
import com.melnetec.ebookreader.pdf.PdfActivity

internal class BackPressCallback(
    private val activity: PdfActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (activity.finishOnBackPressed) {
            activity.finish()
        }
    }
}
