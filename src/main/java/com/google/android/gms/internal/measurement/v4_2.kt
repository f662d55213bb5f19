package com.google.android.gms.internal.measurement

import android.widget.EditText
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.media.NetworkUtils
import app.media.hideKeyboard
import app.media.showKeyboard
import app.media.showToast

/**
 * The app's Fragment helpers under the name the shrinker gave them: each hands over to the
 * activity version in app/media/ActivityExtensions.kt.
 */
object v4_2 {
    /** Shows a toast of the string resource [stringRes]. */
    @JvmStatic
    fun n(stringRes: Int, fragment: Fragment) {
        (fragment.requireActivity() as AppCompatActivity).showToast(stringId = stringRes, msg = null)
    }

    /** Shows a toast of [msg]. */
    @JvmStatic
    fun o(fragment: Fragment, msg: String?) {
        (fragment.requireActivity() as AppCompatActivity).showToast(msg)
    }

    /** Hides the soft keyboard for [view], or for the focused view when it is null. */
    @JvmStatic
    fun e(fragment: Fragment, view: View?) {
        (fragment.activity as? AppCompatActivity)?.hideKeyboard(view)
    }

    /** Shows the soft keyboard for [editText]. */
    @JvmStatic
    fun m(fragment: Fragment, editText: EditText?) {
        (fragment.activity as? AppCompatActivity)?.showKeyboard(editText)
    }

    /** Whether the fragment's UI is in night mode. */
    @JvmStatic
    fun g(fragment: Fragment): Boolean = NetworkUtils.isDarkMode(fragment.requireContext())

    /** Whether [path] has the file extension [ext]. */
    @JvmStatic
    fun f(path: String, ext: String): Boolean = path.endsWith(".$ext", ignoreCase = true)
}
