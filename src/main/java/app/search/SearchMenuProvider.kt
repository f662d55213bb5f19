/*
 * Supplies the search screen's toolbar menu, registered by SearchFragment in onViewCreated.
 * onCreateMenu inflates the settings toolbar menu, shows its first item only when ads are enabled
 * and, if an avatar URL is stored, passes that item to ThumbnailFadeAction. Selections are not
 * handled here, because onMenuItemSelected always returns false.
 */
package app.search

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.files.SessionUtils
import app.util.text.ThumbnailFadeAction
import com.telvatix.elibrary.android.R

class SearchMenuProvider(
    private val fragment: SearchFragment
): MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_settings_toolbar, menu)
        menu.run {
            // The first item shows only when ads are enabled. If a user avatar is stored,
            // ThumbnailFadeAction is applied to that item.
            this.getItem(0).isVisible = SessionUtils.isAdsEnabled()
            SessionUtils.getUserAvatarUrl()?.also { avatarUrl ->
                this.getItem(0)?.also { menuItem ->
                    ThumbnailFadeAction.applyTo(menuItem, fragment.requireContext(), avatarUrl)
                }
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}
}
