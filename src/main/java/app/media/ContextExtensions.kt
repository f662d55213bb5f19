/*
 * Context-receiver forms of NetworkUtils' checks, plus two view and activity guards used before
 * touching UI.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.widget.TextView

/** Whether the context's configuration is in night mode. */
fun Context.isDarkMode(): Boolean = NetworkUtils.isDarkMode(this)

/**
 * Both delegate to NetworkUtils with this context.
 */
fun Context.hasLocationPermission(): Boolean = NetworkUtils.hasLocationPermission(this)
fun Context.isLocationEnabled(): Boolean = NetworkUtils.isLocationEnabled(this)

/** Runs [action] unless [activity] is finishing or destroyed. */
fun runIfValid(activity: Activity, action: () -> Unit) {
    // Both checks are needed: an activity can be finishing before it is destroyed, and UI work on
    // either can fail.
    if (!activity.isFinishing && !activity.isDestroyed) action()
}

/** Whether the text does not fit: its last line is ellipsized. */
fun TextView.isEllipsized(): Boolean {
    // Before the first layout pass the layout is null, so the text counts as not ellipsized. Only
    // the last line is checked, because that is where maxLines truncation puts the ellipsis.
    val l = layout ?: return false
    return l.lineCount > 0 && l.getEllipsisCount(l.lineCount - 1) > 0
}
