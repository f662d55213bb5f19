/*
 * Row holder for the empty-list layout; it keeps no binding reference.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyListBinding

internal class EmptyViewHolder(binding: EmptyListBinding) :
    RecyclerView.ViewHolder(binding.root)
