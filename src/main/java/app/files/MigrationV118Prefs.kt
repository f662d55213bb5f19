/*
 * On first access of the object, opens a private preferences file named from the package name plus
 * a 1.18.0 migration suffix.
 */
package app.files

import android.content.Context
import android.content.SharedPreferences

/**
 * Migration to version 1.18.0
 */
object MigrationV118Prefs {

    val prefs: SharedPreferences

    init {
        val context = SessionUtils.requireAppContext()
        prefs = context.getSharedPreferences(context.packageName + ".app-migration-v1.18.0", Context.MODE_PRIVATE)
    }
}
