/*
 * Receives the first label of a tapped settings row.
 */
package streamsettings

interface OptionSelectedListener
{
    fun onOptionSelected(selection: String)
}
