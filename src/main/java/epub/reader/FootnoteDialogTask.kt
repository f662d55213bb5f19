/*
 * Builds and shows a footnote popup on the reader activity, as a Runnable that can be posted and
 * run later. It uses the activity's primaryColor and currentTheme to color the close button, the
 * text and the rounded background. The dialog is stored in the activity's footnoteDialog, so
 * running again while it is visible does nothing. Closing is handled by an ActionClickListener.
 */
package epub.reader

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.register.ActionClickListener
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity

class FootnoteDialogTask(private val activity: EpubActivity, private val footnoteTitle: String, private val footnoteDescription: String) : Runnable {
    override fun run() {
        activity.run {
            // Only one footnote dialog shows at a time: if one is visible, this run returns
            // without replacing it.
            if (footnoteDialog != null && footnoteDialog!!.isShowing) {
                return@run
            }

            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_footnote, null)

            val title = view.findViewById<TextView>(R.id.textViewFNTitle)
            val description = view.findViewById<TextView>(R.id.textViewFNDesc)
            val closeButton = view.findViewById<Button>(R.id.closeFNBtn)
            val contentLl = view.findViewById<LinearLayout>(R.id.containerPopupFN)
            contentLl.setBackgroundResource(R.drawable.bg_rounded_20dp)
            closeButton.setBackgroundColor(Color.parseColor(primaryColor))


            // Load the popup button background
            val existingBackground = ContextCompat.getDrawable(activity, R.drawable.btn_popup_full) as GradientDrawable
            // Tint it with the primary color, if one is set
            primaryColor?.let { existingBackground.setColor(Color.parseColor(it)) }
            // Use the tinted drawable as the button background
            closeButton.background = existingBackground
            // The title is the localized footnote label, a space, and then the footnote's own
            // title.
            title.text = getString(R.string.txt_footnote) + ' ' + footnoteTitle
            description.text = footnoteDescription

            // The dialog is stored on the activity, which is the field the visibility check above
            // reads.
            footnoteDialog = AlertDialog.Builder(activity).setView(view).create()
            // A transparent window background lets the rounded corners of the content layout show.
            footnoteDialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )

            // The background is cast to GradientDrawable; if it is not one, curve is null and
            // every color call on it below does nothing.
            contentLl.setBackgroundResource(R.drawable.bg_rounded_20dp)
            val curve= contentLl.background as? GradientDrawable

            curve?.setColor(Color.parseColor("#FFFFFF"))

            // Each known theme name sets matching text and background colors; any other value,
            // including null, falls back to dark text on white.
            when (currentTheme) {
                "setThemeDark" -> {
                    title.setTextColor(Color.parseColor("#EEEEEE"))
                    description.setTextColor(Color.parseColor("#EEEEEE"))

                    curve?.setColor(Color.parseColor("#141414"))
                }

                "setThemeBlue" -> {
                    title.setTextColor(Color.parseColor("#C8C8C8"))
                    description.setTextColor(Color.parseColor("#C8C8C8"))
                    curve?.setColor(Color.parseColor("#0B1723"))
                }

                "setThemeSepia" -> {
                    title.setTextColor(Color.parseColor("#A98852"))
                    description.setTextColor(Color.parseColor("#A98852"))
                    curve?.setColor(Color.parseColor("#FFEBC6"))
                }

                else -> {
                    title.setTextColor(Color.parseColor("#1D252C"))
                    description.setTextColor(Color.parseColor("#1D252C"))

                    curve?.setColor(Color.parseColor("#FFFFFF"))
                }
            }


            closeButton.setOnClickListener(ActionClickListener(activity, 1))
            // show is called last, after every color and the click listener are in place.
            footnoteDialog?.show()
        }
    }
}
