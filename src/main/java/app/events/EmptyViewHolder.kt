/*
 * Provides the row shown when a list has no items. showEmpty fills the placeholder text view with
 * fixed grey text and a top drawable.
 */
package app.events

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvatix.elibrary.android.R.id as ViewIds

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun showEmpty() {
        // If the layout lacks txtPlaceholder, findViewById returns null and nothing is set.
        itemView.findViewById<TextView>(ViewIds.txtPlaceholder)?.apply {
            text = "ไม่มีรายการ"
            setTextColor(Color.LTGRAY)
            // A failure here is printed and swallowed, so the text and colour already set stay in
            // place.
            try {
                setCompoundDrawablesWithIntrinsicBounds(0, 2131231296, 0, 0)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
