/*
 * Binds one font name to a row's tap, so the holder's shared listener learns which font was
 * chosen.
 */
package app.reading3

import android.view.View

/**
 * A tap on a font row reports that row's font name to the holder's listener.
 */
class FontItemClickListener(
    private val holder: FontFamilyAdapter.FontViewHolder,
    private val fontName: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onFontSelected(fontName)
    }
}
