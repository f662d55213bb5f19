package app.ui

import android.app.Activity
import app.util.DimensionUtils

/** The session can't be synced: one button, then [reset] runs. */
fun Activity.showSyncError(reset: () -> Unit) = DimensionUtils.handleError(this, reset)
