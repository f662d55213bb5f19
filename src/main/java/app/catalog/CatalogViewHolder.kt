/*
 * Holds a catalog item's view binding so the adapter can reach that item's views.
 */
package app.catalog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CatalogItemBinding

class CatalogViewHolder constructor(val binding: CatalogItemBinding): RecyclerView.ViewHolder(binding.root)
