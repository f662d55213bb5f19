/*
 * Keeps a sponsor row's binding together with the optional click listener that the adapter hands
 * over when it creates rows.
 */
package com.telvatix.elibrary.android.features.sponsor

import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutSponsorListItemBinding

class SponsorItemViewHolder(
    val binding: LayoutSponsorListItemBinding,
    val listener: SponsorListAdapter.OnSponsorClickListener?
) : RecyclerView.ViewHolder(binding.root)
