/*
 * Opens the pending license once a password arrives, but only if the pending view and pending
 * license are both set.
 */
package app.home

import app.content3.Password

class SharedTransitionCallback(val fragment: HomeFragment) : (Password?) -> Unit{
    override fun invoke(password: Password?) {
        val view2 = fragment.pendingView
        if (password != null && view2 != null) {
            fragment.pendingLicense?.let {
                fragment.openBook(it, view2, password)
            }
        }
    }
}
