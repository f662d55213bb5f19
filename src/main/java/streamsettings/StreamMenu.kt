/*
 * One settings row: icon resource, label pair of which the first is shown, and current value.
 */
package streamsettings

import androidx.annotation.DrawableRes

data class StreamMenu(
    @DrawableRes val icon: Int = 0,
    val label: Pair<String, String> = "" to "",
    val active: String = ""
)
