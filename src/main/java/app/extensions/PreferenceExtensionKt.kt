/*
 * Context extensions that read or write a single boolean or int value in a named private
 * SharedPreferences file. Writes use apply(), so they are committed asynchronously.
 */
@file:JvmName("PreferenceExtensionKt")

package app.extensions

import android.content.Context
import android.content.Context.MODE_PRIVATE

fun Context.getBooleanPref(fileName: String, key: String, defaultVal: Boolean): Boolean {
    return getSharedPreferences(fileName, MODE_PRIVATE).getBoolean(key, defaultVal)
}

fun Context.putBooleanPref(fileName: String, key: String, value: Boolean) {
    val pref = getSharedPreferences(fileName, MODE_PRIVATE)
    pref.edit().putBoolean(key, value).apply()
}

/**
 * Here the value comes first, before the file name and key, unlike putBooleanPref.
 */
fun Context.putIntPref(value: Int, fileName: String, key: String) {
    val pref = getSharedPreferences(fileName, MODE_PRIVATE)
    pref.edit().putInt(key, value).apply()
}
