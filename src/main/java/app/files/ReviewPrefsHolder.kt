/*
 * On first access of the object, opens the private in-app review preferences file, named from the
 * package name plus a fixed suffix.
 */
package app.files

import android.content.Context
import android.content.SharedPreferences
import app.session.SessionPrefs

object ReviewPrefsHolder {
    val prefs: SharedPreferences

    init {
        val context = SessionPrefs.getAppContext()
        prefs = context.getSharedPreferences(context.packageName + ".in-app-review", Context.MODE_PRIVATE)
    }
}
