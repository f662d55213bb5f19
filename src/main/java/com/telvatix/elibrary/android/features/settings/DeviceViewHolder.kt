/*
 * Holds one row's RelativeImageTextBinding, whose root becomes the item view, together with the
 * listener that receives that row's remove requests.
 */
package com.telvatix.elibrary.android.features.settings

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeImageTextBinding

class DeviceViewHolder(
    val binding: RelativeImageTextBinding,
    val listener: DeviceListAdapter.OnDeviceRemoveListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

}
