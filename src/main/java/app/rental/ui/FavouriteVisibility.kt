package app.rental.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R

/**
 * Toggle visibility of the favourite button based on guest status.
 */
fun RecyclerView.ViewHolder.updateFavouriteVisibility() {
    // Holders whose layout has no favourite button are left unchanged.
    val btn = itemView.findViewById<View?>(R.id.btnFavourite) ?: return
    val isGuest = SessionPrefs.isGuest()

    // Guests never see the favourite button.
    if (isGuest) {
        btn.visibility = View.GONE
    } else {
        btn.visibility = View.VISIBLE
    }
}
