/*
 * Callbacks StreamSettingsSheet fires for the first option or any other option.
 */
package streamsettings

interface OptionChangeListener
{
    fun onFirstOptionSelected()
    fun onSecondOptionSelected()
}
