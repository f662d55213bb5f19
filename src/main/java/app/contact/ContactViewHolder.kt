/*
 * Holds a two-text row binding and uses its container as the item view.
 */
package app.contact

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextRowBinding

class ContactViewHolder(val binding: TwoTextRowBinding) : RecyclerView.ViewHolder(binding.container)
