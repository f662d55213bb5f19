package app.util.text

import android.util.Log
import com.google.android.gms.internal.measurement.mb_2
import org.joda.time.IllegalFieldValueException
import java.util.Locale

/**
 * Writes to logcat under the Crashlytics tag and holds shared helpers for
 * characters, overflow-checked arithmetic and field range checks.
 */
public open class CrashLogger : Provider {
    override fun provide(): Any? {
        return mb_2.q.a().j()
    }

    /**
     * Info and above always pass; lower levels depend on the tag's log level.
     *
     * @param level
     */
    public fun isLoggable(level: Int): Boolean {
        // Log.INFO is 4, so INFO, WARN and ERROR always pass; DEBUG (3) and VERBOSE (2) pass only
        // when logcat has the tag enabled at that level.
        return Log.INFO <= level || Log.isLoggable(TAG, level)
    }

    /**
     * @param message
     */
    public fun logDebug(message: String?) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, message, null)
        }
    }

    /**
     * @param message
     */
    public fun logVerbose(message: String?) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(TAG, message, null)
        }
    }

    /**
     * @param message
     * @param tr
     */
    public fun logWarning(message: String?, tr: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG, message, tr)
        }
    }

    public companion object {
        private const val TAG: String = "FirebaseCrashlytics"

        @JvmField
        public val DEFAULT: CrashLogger = CrashLogger()

        @JvmField
        public val ALTERNATE: CrashLogger = CrashLogger()

        /**
         * Throws when `radix` is outside 2..36.
         *
         * @param radix
         */
        @JvmStatic
        public fun checkRadix(radix: Int): Unit { if (radix !in 2..36) throw IllegalArgumentException("radix $radix was not in valid range ${2..36}") }

        /**
         * @param c
         * @param other
         * @param ignoreCase
         */
        @JvmStatic
        public fun charsEqualIgnoreCase(c: Char, other: Char, ignoreCase: Boolean): Boolean =
                if (c == other) true
                else if (!ignoreCase) false
                else {
                    // Some characters have uppercase forms that differ even though their lowercase
                    // forms match, so both case mappings are compared.
                    val upperCase = c.uppercaseChar()
                    val otherUpperCase = other.uppercaseChar()
                    upperCase == otherUpperCase || upperCase.lowercaseChar() == otherUpperCase.lowercaseChar()
                }

        /**
         * True for the same reference, or for two non-null values that are equal.
         *
         * @param a
         * @param b
         */
        @JvmStatic
        public fun safeEquals(a: Any?, b: Any?): Boolean = (a === b) || (a != null && b != null && a == b)

        /**
         * @param c
         */
        @JvmStatic
        public fun isWhitespaceOrSpace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        /**
         * @param l1
         * @param l2
         */
        @JvmStatic
        public fun addExact(l1: Long, l2: Long): Long {
            // The sum wraps silently, e.g. Long.MAX_VALUE + 1 gives Long.MIN_VALUE; the check
            // below catches this because both inputs are positive and the result is negative.
            val r = l1 + l2
            // Overflow iff both arguments have the opposite sign of the result
            if (l1 xor r < 0 && l1 xor l2 >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $l1 + $l2")
            }
            return r
        }

        /**
         * @param l
         */
        @JvmStatic
        public fun toIntExact(l: Long): Int {
            // Casting to Int keeps only the low 32 bits, e.g. 2147483648 becomes -2147483648, so
            // the round trip differs and this throws.
            if (l.toInt().toLong() != l) {
                throw ArithmeticException("Value cannot fit in an int: $l")
            }

            return l.toInt()
        }

        @JvmStatic
        public fun titlecaseChar(c: Char, locale: Locale): String =
        with(c.toString()) {
            // Uppercasing can expand a character, e.g. 'ß' becomes "SS"; in that case only the
            // first letter stays upper, giving "Ss".
            val upper = uppercase(locale)
            when {
                upper.length > 1 -> {
                    if (c == '\u0149') upper // 'ŉ' keeps its full uppercase form
                    else upper[0] + upper.substring(1).lowercase(Locale.ROOT)
                }
                // A locale-specific mapping, such as Turkish 'i' to 'İ', takes precedence;
                // otherwise titlecase is used, which differs from uppercase for digraphs such as
                // 'ǆ' to 'ǅ'.
                upper != uppercase(Locale.ROOT) -> upper
                else -> c.titlecaseChar().toString()
            }
        }

        /**
         * Throws when `eHour` lies outside `eDayMin`..`eHourMax`.
         *
         * @param field
         * @param eHour
         * @param eDayMin
         * @param eHourMax
         */
        @JvmStatic
        public fun checkFieldRange(field: org.joda.time.DateTimeField, eHour: Int, eDayMin: Int, eHourMax: Int) {
            // Both bounds are inclusive, so a value equal to either bound passes.
            if (eHour < eDayMin || eHour > eHourMax) {
                throw IllegalFieldValueException(field.getType(), eHour, eDayMin, eHourMax)
            }
        }

        /**
         * Throws when `eHour` lies outside `eDayMin`..`eHourMax`.
         *
         * @param fieldType
         * @param eHour
         * @param eDayMin
         * @param eHourMax
         */
        @JvmStatic
        public fun checkFieldRangeOf(fieldType: org.joda.time.DateTimeFieldType, eHour: Int, eDayMin: Int, eHourMax: Int) {
            if (eHour < eDayMin || eHour > eHourMax) {
                throw IllegalFieldValueException(fieldType, eHour, eDayMin, eHourMax)
            }
        }

        /**
         * True for the same reference; otherwise `a` must be non-null and equal to `b`.
         *
         * @param a
         * @param b
         */
        @JvmStatic
        public fun areEqualOrBothNull(a: Any?, b: Any?): Boolean = (a === b) || (a != null && a == b)
    }
}
