/*
 * Formats numbers, durations, dates and file sizes for display, and converts dp to pixels, all as
 * stateless static functions for Java callers. Server dates come in as epoch seconds. g and r both
 * end in the private clock formatter, and r first turns milliseconds into seconds. The
 * relative-time functions e, q and d take their localized unit words from
 * SessionPrefs.getAppContext(). q hands the day, hour and minute breakdown to d and adds its own
 * text for under a minute.
 */
package com.google.android.gms.internal.measurement

import android.content.res.Resources
import android.graphics.Color
import app.model2.SectionItem
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * The app's dimension and formatting helpers under the name the shrinker gave them. Dates from the
 * server are epoch seconds; reading and playback times are milliseconds.
 */
object j6_2 {
    /**
     * Built once and shared by every h call. The Unicode calendar extension in the tag selects the
     * Buddhist calendar for the formatter.
     */
    private val thai: Locale = Locale.forLanguageTag("th-TH-u-ca-buddhist")

    /** dp to px. */
    @JvmStatic
    fun b(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Gives the same result as b. With a density of 2.625, 16 dp becomes 16 × 2.625 = 42 px after
     * rounding.
     */
    @JvmStatic fun toPx(dp: Int): Int = b(dp)

    /** A progress value rounded to two decimals. */
    @JvmStatic
    fun l(value: Float): Float = (value * 100).roundToInt() / 100f

    /** Formats epoch seconds with [pattern] in Thai (Buddhist era); null when that fails. */
    @JvmStatic
    fun h(epochSec: Long, pattern: String): String? = try {
        // Seconds are multiplied by 1000 because Date takes milliseconds. A pattern that
        // SimpleDateFormat rejects throws here and lands in the catch below.
        SimpleDateFormat(pattern, thai).format(Date(epochSec * 1000))
    } catch (e: Throwable) {
        e.printStackTrace()
        // Callers get null instead of an exception, so each caller has to handle a null result.
        null
    }

    /**
     * Same as h, with a readable name for callers.
     */
    @JvmStatic fun formatDate(epochSec: Long, pattern: String): String? = h(epochSec, pattern)

    /** A millisecond timestamp as a UTC ISO-8601 string. */
    @JvmStatic
    fun c(ms: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

    /** How long ago [epochSec] was, e.g. "3 days ago" in the app's words. */
    @JvmStatic
    fun e(epochSec: Long): String? {
        val ctx = SessionPrefs.getAppContext()
        // A timestamp in the future, for example from clock skew, clamps to 0, so the text reads
        // as 0 seconds and never goes negative.
        val sec = (System.currentTimeMillis() / 1000 - epochSec).coerceAtLeast(0)
        // Only the largest unit is used, rounded down. 90,000 s gives 90,000 / 86,400 = 1 day, and
        // 7,199 s gives 1 hour.
        val text = when {
            sec >= 86400 -> "${sec / 86400} ${ctx.getString(R.string.date_days)}"
            sec >= 3600 -> "${sec / 3600} ${ctx.getString(R.string.time_short_hours)}"
            sec >= 60 -> "${sec / 60} ${ctx.getString(R.string.time_minutes)}"
            else -> "$sec ${ctx.getString(R.string.time_seconds)}"
        }
        // The label_ago text is appended directly after the unit word, with no separator added
        // here.
        return text + ctx.getString(R.string.label_ago)
    }

    /** A compact view count: 950, 1.2K, 3.4M. */
    @JvmStatic
    fun f(views: Number): String {
        // Any Number is truncated to a Long, so 1234.9 is counted as 1234.
        val n = views.toLong()
        return when {
            // Formats with one decimal, then strips a ".0". 1,500,000 gives "1.5M", and 2,000,000
            // gives "2.0M", then "2M".
            n >= 1_000_000 -> String.format(Locale.US, "%.1fM", n / 1_000_000.0).replace(".0M", "M")
            // 1,234 gives "1.2K" and 1,000 gives "1K". Values below 1,000 fall through and print
            // whole.
            n >= 1_000 -> String.format(Locale.US, "%.1fK", n / 1_000.0).replace(".0K", "K")
            else -> n.toString()
        }
    }

    /** A media length in seconds as "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun g(lengthSec: Long): String = clock(lengthSec)

    /** A playback position in milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun r(ms: Long): String = clock(ms / 1000)

    /**
     * Shared by g (seconds) and r (milliseconds divided by 1000).
     */
    private fun clock(totalSec: Long): String {
        // Negative input clamps to 0 and prints "0:00".
        val s = totalSec.coerceAtLeast(0)
        // 3,725 s is 1 h, 2 min and 5 s, giving "1:02:05". 125 s gives "2:05". Minutes are not
        // padded in the short form, so 600 s gives "10:00".
        return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%d:%02d", s / 60, s % 60)
    }

    /** The time left until [endEpochSec]; null when it has passed or is unset. */
    @JvmStatic
    fun q(endEpochSec: Long): String? {
        // Seconds left from now until the end time.
        val left = endEpochSec - System.currentTimeMillis() / 1000
        // An end time of 0 or below, or one already passed, gives null. With under a minute left,
        // d returns empty, so for example 45 s left shows "< 1" plus the minutes word.
        return if (endEpochSec <= 0 || left <= 0) null else d(left).ifEmpty { "< 1 ${SessionPrefs.getAppContext().getString(R.string.time_minutes)}" }
    }

    /** A length of time in seconds as days, hours and minutes, zero parts left out. */
    @JvmStatic
    fun d(sec: Long): String {
        val ctx = SessionPrefs.getAppContext()
        val parts = ArrayList<String>()
        // For 90,061 s: 90,061 / 86,400 = 1 day, 90,061 / 3,600 = 25 and 25 % 24 = 1 hour, and
        // 1,501 % 60 = 1 minute. Leftover seconds are dropped.
        if (sec / 86400 > 0) parts.add("${sec / 86400} ${ctx.getString(R.string.date_days)}")
        if (sec / 3600 % 24 > 0) parts.add("${sec / 3600 % 24} ${ctx.getString(R.string.time_short_hours)}")
        if (sec / 60 % 60 > 0) parts.add("${sec / 60 % 60} ${ctx.getString(R.string.time_minutes)}")
        // The result is empty when every part is zero, which means under 60 s. q relies on this.
        return parts.joinToString(" ")
    }

    /** Reading time in milliseconds as whole minutes, "12 น.". */
    @JvmStatic
    fun s(ms: Long): String? = "${ms / 60000} น."

    /** The minutes within the hour of a time in milliseconds. */
    @JvmStatic
    fun m(ms: Long): Long = ms / 60000 % 60

    /** A file size in bytes as B, KB, MB or GB. */
    @JvmStatic
    fun p(bytes: Double): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var v = bytes
        var i = 0
        // Divides by 1024 until the value is under 1024 or the unit is TB. 1,536 gives 1.5, shown
        // as "1.50 KB". 500 stays in bytes and prints as "500 B", truncated to whole bytes.
        while (v >= 1024 && i < units.size - 1) { v /= 1024; i++ }
        return if (i == 0) "${v.toLong()} B" else String.format(Locale.US, "%.2f %s", v, units[i])
    }

    /** 0 for a section shown as one horizontal row, 1 for a grid. */
    @JvmStatic
    fun i(section: SectionItem<*>): Int =
        if (section.displayType.startsWith("STYLE_SLIDE") || section.displayType.startsWith("STYLE_SEARCH_RESULT")) 0 else 1

    /** Whether [color] is light, so that dark status-bar icons are needed on it. */
    @JvmStatic
    fun j(color: Int): Boolean =
        (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 > 0.5
}
