/*
 * Shows the progress spinner and the modal frame together while loading, and otherwise hides both
 * and removes them from layout. A null binding turns every update into a no-op.
 */
package app.login

import android.view.View
import com.telvatix.elibrary.android.features.login.LoginFragment

class LoginProgressVisibility : (Boolean) -> Unit {
    private lateinit var fragment: LoginFragment
    constructor(fragment: LoginFragment) {
        this.fragment = fragment;
    }
    override fun invoke(loading: Boolean) {
        if (loading) {
            fragment.binding?.progressLoading?.visibility = View.VISIBLE
            fragment.binding?.frameModal?.visibility = View.VISIBLE
        } else {
            fragment.binding?.progressLoading?.visibility = View.GONE
            fragment.binding?.frameModal?.visibility = View.GONE
        }
    }
}
