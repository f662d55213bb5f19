/*
 * Applies a title to the settings toolbar and then colours it. The title is set while no support
 * action bar is registered, and the toolbar is registered again afterwards. The background and
 * title colours come from SessionPrefs strings, falling back to colorGrey1 and white.
 */
package app.settings

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.session.SessionPrefs
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R

class ToolbarUpdater(private val fragment: SettingsFragment) : (String?) -> Unit {
  override fun invoke(title: String?) {
    val toolbarTitle = title!!
    with(fragment) {
      (activity as? AppCompatActivity)?.apply {
        setSupportActionBar(null)
        binding!!.toolbar.title = toolbarTitle
        setSupportActionBar(binding!!.toolbar)
      }

      //apply color for this widget
      val primaryColor = SessionPrefs.getString("pref_color_primary")
      // When v4_2.g(fragment) is true, grey wins over any stored primary colour. An empty stored
      // string also falls back to grey.
      val color = if (v4_2.g(fragment)) ContextCompat.getColor(requireContext(), R.color.colorGrey1)
      else if (primaryColor.isNotEmpty()) Color.parseColor(primaryColor)
      else ContextCompat.getColor(requireContext(), R.color.colorGrey1)
      binding!!.toolbar.setBackgroundColor(color)

      //apply color for this text
      val onPrimaryColor = SessionPrefs.getString("pref_color_on_primary")
      // The text colour follows the same order: v4_2.g true or an empty stored value both give
      // white.
      val text = if (v4_2.g(fragment)) Color.parseColor("#FFFFFF")
      else if (onPrimaryColor.isNotEmpty()) Color.parseColor(onPrimaryColor)
      else Color.parseColor("#FFFFFF")
      binding!!.toolbar.setTitleTextColor(text)
    }
  }
}
