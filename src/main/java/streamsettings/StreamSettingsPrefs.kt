/*
 * Builds the shared preferences file name, adding keyPrefix and a dash in front when one is set,
 * e.g. "a-stream-view-settings-preference".
 */
package streamsettings

object StreamSettingsPrefs
{
    @JvmField
    var keyPrefix: String? = null

    fun getPreferenceName(): String = if (keyPrefix == null) preferenceName
    else "$keyPrefix-$preferenceName"

    private const val preferenceName = "stream-view-settings-preference"
}
