/*
 * On first access of the object, opens a private preferences file named from the package name plus
 * a 1.9.4 migration suffix, via SessionPrefs.
 */
package app.files

import android.content.Context
import android.content.SharedPreferences
import app.session.SessionPrefs

/**
 * Migration to version 1.9.4
 */
object MigrationV194Prefs {

    val prefs: SharedPreferences

    init {
        val context = SessionPrefs.getAppContext()
        prefs = context.getSharedPreferences(context.packageName + ".app-migration-v1.9.4", Context.MODE_PRIVATE)
    }
}
