/*
 * Back-press handler, enabled as soon as it is created, that closes AllBooksActivity and applies
 * the enter_left and exit_right animations to that transition.
 */
package app.books.viewmodel

import androidx.activity.OnBackPressedCallback

import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.books.AllBooksActivity

class AllBooksBackCallback(
    val activity: AllBooksActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
