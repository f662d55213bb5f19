/*
 * Shows the contact screen's progress bar while loading is true and sets it to GONE otherwise,
 * which also removes it from layout.
 */
package app.contact

import android.view.View
import com.telvatix.elibrary.android.features.contact.ContactActivity

class ContactLoadingObserver(
    private val activity: ContactActivity
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {

        if (loading)
            activity.binding.progressBar.visibility = View.VISIBLE
        else
            activity.binding.progressBar.visibility = View.GONE
    }
}
