/*
 * Holds a stream settings row's binding and the listener that StreamMenuAdapter calls when the row
 * is tapped.
 */
package streamsettings

import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.databinding.StreamSettingsItemBinding

class MenuViewHolder(
    val binding: StreamSettingsItemBinding,
    val listener: OptionSelectedListener
) : RecyclerView.ViewHolder(binding.root)
{
    companion object
    {
        const val viewType = 0
    }
}
