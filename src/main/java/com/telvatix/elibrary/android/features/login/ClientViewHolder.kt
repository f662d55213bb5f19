/*
 * Holds one client row's view binding together with the selection listener handed down from
 * ClientsAdapter.
 */
package com.telvatix.elibrary.android.features.login

import androidx.recyclerview.widget.RecyclerView
import viewbinding.LayoutSsoListItemBinding

class ClientViewHolder(val binding: LayoutSsoListItemBinding, val listener: ClientsAdapter.OnClientSelectedListener) : RecyclerView.ViewHolder(binding.root)
