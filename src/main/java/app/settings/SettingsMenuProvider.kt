/*
 * Inflates the settings toolbar menu, showing its first item only when ads are enabled and loading
 * the user's avatar URL into that item when one exists. Every selection is reported as handled
 * without any action.
 */
package app.settings

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.files.SessionUtils
import app.util.text.ThumbnailFadeAction
import com.telvatix.elibrary.android.R

class SettingsMenuProvider(
	private val fragment: SettingsFragment
) : MenuProvider {
	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.menu_settings_toolbar, menu)

		// Index 0 of menu_settings_toolbar must be the thumbnail item.
		val miThumbnail = menu.getItem(0)
		val isEnabled = SessionUtils.isAdsEnabled()

		miThumbnail.isVisible = isEnabled

		val imageUrl = SessionUtils.getUserAvatarUrl()

		if (imageUrl != null) {
			menu.getItem(0)?.also { item ->
				ThumbnailFadeAction.applyTo(item, fragment.requireContext(), imageUrl)
			}
		}
	}

	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		return true
	}
}
