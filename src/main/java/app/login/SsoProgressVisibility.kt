/*
 * Shows the progress bar while loading and removes it from layout otherwise. The binding is read
 * directly, with no null check, unlike the fragment's version.
 */
package app.login

import android.view.View
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity

class SsoProgressVisibility : (Boolean) -> Unit {
    private lateinit var activity: SingleSignOnActivity
    constructor(activity: SingleSignOnActivity) {
        this.activity = activity
    }

    override fun invoke(loading: Boolean) {
        if (loading) {
            activity.binding.progressBar.visibility = View.VISIBLE
        } else {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
