/*
 * Two groups of helpers on one stateless object. The rounding functions all come down to Kotlin's
 * roundToInt, and formatDecimal prints a number with at most one decimal. The dialog functions
 * build their texts from string resources and pass them, with the action to run, to
 * showSingleButtonDialog or showTwoButtonDialog. getLabel maps a ContributorRole to a heading, or
 * to null.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.content.ContributorRole
import app.listeners.showSingleButtonDialog
import app.listeners.showTwoButtonDialog
import com.telvatix.elibrary.android.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Rounding of sizes and percentages, and the dialogs that the screens share.
 */
object DimensionUtils {
    /**
     * All six rounding functions behave alike. Halves round up, so 2.5 gives 3 and -2.5 gives -2.
     * Values past the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE, and NaN throws
     * IllegalArgumentException.
     */
    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()
    @JvmStatic fun roundToInt(value: Double): Int = value.roundToInt()
    @JvmStatic fun round(value: Float): Int = value.roundToInt()
    @JvmStatic fun roundToPx(value: Float): Int = value.roundToInt()
    @JvmStatic fun roundToPixels(value: Float): Int = value.roundToInt()
    @JvmStatic fun toPercent(value: Float): Int = value.roundToInt()

    /** A percentage with at most one decimal, e.g. 42.5 or 40. */
    @JvmStatic
    fun formatDecimal(value: Double): String = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US)).format(value)

    /**
     * Widens to Double and uses the same pattern: 40.0 prints as 40 and 42.46 as 42.5. Halves go
     * to the even digit, so 0.25 prints as 0.2. Locale.US keeps the separator a period on any
     * device locale, and the pattern has no grouping, so 1234.5 stays 1234.5.
     */
    @JvmStatic fun formatDecimal(value: Float): String = formatDecimal(value.toDouble())

    /** The heading shown before a contributor of [role]. */
    @JvmStatic
    fun getLabel(activity: Activity, role: ContributorRole): String? = when (role) {
        ContributorRole.AUTHOR, ContributorRole.CO_AUTHOR -> activity.getString(R.string.label_author)
        // The publisher string takes one format argument. Filling it with "" can leave spaces
        // around the gap, which trim removes.
        ContributorRole.PUBLISHER -> activity.getString(R.string.ReadingStat_Publisher, "").trim()
        // Roles not named here give null, so callers must handle a missing heading.
        ContributorRole.CONTENT_POOL -> activity.getString(R.string.label_content_pool)
        else -> null
    }

    /** The loan limit is reached: the positive button runs [openLicenses]. */
    @JvmStatic
    fun showLicenseLimitDialog(activity: Activity, openLicenses: () -> Unit) {
        showTwoButtonDialog(
            activity, activity.getString(R.string.dialog_oops_title),
            activity.getString(R.string.dialog_license_limit_subtitle),
            activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), openLicenses
        )
    }

    /** Tells why the location is asked for; OK goes on to [request]. */
    @JvmStatic
    fun showLocationRationale(activity: Activity, request: () -> Unit) {
        showTwoButtonDialog(
            activity, activity.getString(R.string.dialog_rationale_title_camera_location),
            activity.getString(R.string.dialog_rationale_description_camera_location),
            activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel), request
        )
    }

    /** The location permission is denied for good: OK opens the app's system settings. */
    @JvmStatic
    fun showLocationPermissionDenied(activity: Activity) {
        // Reuses the rationale's title and text; only the action differs.
        showTwoButtonDialog(
            activity, activity.getString(R.string.dialog_rationale_title_camera_location),
            activity.getString(R.string.dialog_rationale_description_camera_location),
            activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel)
        ) {
            // The package: URI built from this app's own package name makes the intent open this
            // app's details page in the system settings.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }

    /** The session has expired: one button, then [reset] runs. */
    @JvmStatic
    fun handleError(activity: Activity, reset: () -> Unit) {
        showSingleButtonDialog(
            activity, activity.getString(R.string.dialog_oops_title),
            activity.getString(R.string.txt_session_expired), false
        ) { reset() }
    }

    /**
     * Same as handleError, with the same arguments.
     */
    @JvmStatic fun runAction(activity: Activity, reset: () -> Unit) = handleError(activity, reset)
}
