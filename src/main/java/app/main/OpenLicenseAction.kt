/*
 * A no-argument callback that switches the main screen's bottom navigation, held in
 * binding.authorText, to the bookshelf item.
 */
package app.main

import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight
import com.telvatix.elibrary.android.features.main.MainActivity

/** The licence limit is reached: the bookshelf tab opens, where a loan can be returned. */
class OpenLicenseAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        (activity.binding.authorText as BottomNavViewDayNight).selectedItemId = R.id.menu_bookshelf
    }
}
