/*
 * Holds a progress value against a fixed total of 100 and reports it as a capped percent.
 */
package app.progress

import com.telvatix.elibrary.android.R

data class ProgressData(val value: Float) {
    val name = ""
    val total = 100f
    val color = R.color.colorSecondary
    val percent: Float
        get() {
            // With total 100, a value of 45 gives 45 and 150 is capped to 100; negative values are
            // not clamped.
            return if (value >= total) {
                total
            } else {
                (value / total) * 100f
            }
        }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + value.hashCode()
        result = result * 31 + total.hashCode()
        return result * 31 + color
    }

    override fun toString(): String =
        "ProgressData(name=$name, value=$value, total=$total, color=$color)"
}
