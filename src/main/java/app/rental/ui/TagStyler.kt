package app.rental.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

import app.media.StringUtils
import app.session.SessionPrefs
import com.google.android.gms.internal.measurement.j6_2 as DpConverter
import com.telvatix.elibrary.android.R

/**
 * Styles a tag TextView with consistent appearance.
 * 
 * @param v The TextView to style.
 * @param fontResId Optional font resource ID to apply; 0 keeps the current typeface.
 */
fun styleTag(v: TextView, fontResId: Int) {
    // Any failure is printed and swallowed, so the tag may be left partly styled.
    runCatching {
        val ctx = v.context

        val hPad = DpConverter.toPx(16)
        val hMargin = DpConverter.toPx(4)
        val vMargin = DpConverter.toPx(8)
        val minHeight = DpConverter.toPx(32)

        v.apply {
            // ✅ Ripple background
            ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_tag_ripple, null)?.let {
                background = it
            }

            setPadding(hPad, 0, hPad, 0)
            // Set on both the TextView and the View so neither minimum stays below 32 dp.
            this.minHeight = minHeight
            minimumHeight = minHeight

            gravity = Gravity.CENTER_VERTICAL
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER

            // Replaces any existing layout params with LinearLayout params carrying the margins.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(hMargin, vMargin, hMargin, vMargin)
            }

            // ✅ Appearance
            StringUtils.parseColor(SessionPrefs.getPref("pref_color_grey_3"))?.let {
                setTextColor(it)
            }

            if (fontResId != 0) {
                typeface = ResourcesCompat.getFont(ctx, fontResId)
            }
        }
    }.getOrElse { t ->
        t.printStackTrace()
    }
}

/**
 * Shows the file-type tag of a title: epub and pdf get their tag icon, any other type leaves the
 * image as it is.
 */
fun setTagIcon(imageView: ImageView, fileType: String?) {
    when (fileType) {
        "epub" -> imageView.setImageResource(R.drawable.ic_tag_epub)
        "pdf" -> imageView.setImageResource(R.drawable.ic_tag_pdf)
    }
}
