/*
 * Each click dismisses the DialogFragment given at construction, whichever view was clicked.
 */
package app.clicks

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * The back button of a sheet (kind 3, SponsorDetailsFragment): closes it.
 */
class IndexedClickListener(private val kind: Int, private val sheet: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
