/*
 * Callback through which a quality row reports the label the user tapped; StreamSettingsSheet
 * implements it and StreamSettingsAdapter calls it.
 */
package ui.streamsettings

interface OnQualityChosenListener {
    fun onQualityChosen(q: String)
}
