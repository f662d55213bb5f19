/*
 * Binds a list of StreamMenu entries into MenuViewHolder rows, each showing its label, current
 * value and icon. A tap on a row is forwarded to the listener as that row's first label.
 * onCreateViewHolder builds only MenuViewHolder, so the type check in onBindViewHolder passes for
 * every row this adapter creates.
 */
package streamsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.databinding.StreamSettingsItemBinding

class StreamMenuAdapter(
    private val items: ArrayList<StreamMenu>,
    private val listener: OptionSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is MenuViewHolder)
        {
            val item = items[position]
            holder.binding.run {
                txtMenuLabel.text = item.label.first
                txtActiveValue.text = item.active

                holder.itemView.let {
                    // An icon of 0, the StreamMenu default, counts as no icon; INVISIBLE, unlike
                    // GONE, still keeps the icon's space in the layout.
                    if (item.icon > 0)
                    {
                        ResourcesCompat.getDrawable(it.resources, item.icon, null)?.let {
                            imgMenuIcon.setImageDrawable(it)
                            imgMenuIcon.visibility = View.VISIBLE
                        }
                    }
                    else
                        imgMenuIcon.visibility = View.INVISIBLE
                }
                // An empty value hides both the value and the dot beside it; both branches set
                // visibility because holders are reused across positions.
                if (item.active.isEmpty())
                {
                    txtActiveValue.visibility = View.GONE
                    txtDot.visibility = View.GONE
                }
                else
                {
                    txtActiveValue.visibility = View.VISIBLE
                    txtDot.visibility = View.VISIBLE
                }
                // The listener is the holder's, which onCreateViewHolder set to this adapter's
                // listener; it gets the displayed label, not the position.
                holder.itemView.setOnClickListener {
                    holder.listener.onOptionSelected(item.label.first)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuViewHolder(
        StreamSettingsItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.stream_settings_item, parent, false)
        ),
        listener
    )
}
