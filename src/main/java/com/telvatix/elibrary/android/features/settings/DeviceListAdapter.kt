/*
 * Shows device entries as rows inflated from layout_active_devices_item, binding their child views
 * by id into a RelativeImageTextBinding. Each bound row gets a composed title from name, model, OS
 * and version, and a label that depends on whether it is the current device. The item list is
 * owned by the caller and changed in place by removeDevice, which then sends RecyclerView the
 * matching change notifications. Remove requests reach the OnDeviceRemoveListener passed to each
 * view holder.
 */
package com.telvatix.elibrary.android.features.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import api.response.ActiveDevicesResponseModel
import app.ui.binding.RelativeImageTextBinding
import app.util.AppUtils.formatTimestamp
import app.video.subcategory.DeviceNameClickListener
import com.telvatix.elibrary.android.R

/**
 * Adapter class
 * Show the active devices list for user account*/
class DeviceListAdapter(
    val items: MutableList<ActiveDevicesResponseModel.Device?>,
    private val listener: OnDeviceRemoveListener, private val showDividers: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The required views are checked in order, and missingId always names the first one not found;
     * if btnTrash exists but txtActiveTime does not, the exception reports txtActiveTime. The root
     * cast also throws if the layout root is not a RelativeLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_active_devices_item, parent, false)
        var missingId = R.id.btnTrash
        val btnDel = itemView.findViewById<ImageView>(R.id.btnTrash)
        if (btnDel != null) {
            missingId = R.id.txtActiveTime
            val txtDate = itemView.findViewById<TextView>(R.id.txtActiveTime)
            if (txtDate != null) {
                missingId = R.id.txtDeviceName
                val txtDeviceName = itemView.findViewById<TextView>(R.id.txtDeviceName)
                if (txtDeviceName != null) {
                    val viewBind = RelativeImageTextBinding(
                        itemView as RelativeLayout,
                        btnDel,
                        txtDate,
                        txtDeviceName
                    )
                    return DeviceViewHolder(viewBind, listener)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deviceItem = items[position]
        // Holders of any other type are left unbound.
        if (holder !is DeviceViewHolder) return

        try {
            val itemView = holder.itemView

            when {
                // Both branches set the background, so a recycled row always matches the flag.
                showDividers -> {
                    itemView.background = ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.bg_border_bottom_details,
                        null
                    )
                }
                else -> {
                    itemView.background = null
                }
            }

            // The comparison is case-sensitive and treats two null values as equal. With name and
            // model both "Pixel 7", OS "Android" and version "14", the title is "Pixel 7 (Android
            // 14)"; with name "My phone" it is "My phone Pixel 7 (Android 14)".
            val isSameName =
                deviceItem?.deviceModel.equals(deviceItem?.deviceName, false)

            val fullTitle = if (isSameName) {
                "${deviceItem?.deviceName} (${deviceItem?.os} ${deviceItem?.osVersion})"
            } else {
                "${deviceItem?.deviceName} ${deviceItem?.deviceModel} (${deviceItem?.os} ${deviceItem?.osVersion})"
            }

            holder.binding.txtSubtitle.text = fullTitle
            // The current device gets its own label and a hidden icon; other rows show the
            // formatted registration time after the last-sign-in label.
            val isCurrent = (deviceItem?.currentDevice == true)
            if (isCurrent) {
                holder.binding.txtTitle.text =
                    itemView.resources.getString(R.string.ManageDevice_ThisDevice)
                holder.binding.imgIcon.visibility = View.GONE
            } else {
                holder.binding.txtTitle.text =
                    "${itemView.resources.getString(R.string.ManageDevice_LastSignIn)} : ${
                        deviceItem?.regisDate?.let { formatTimestamp(it) }
                    }"
                holder.binding.imgIcon.visibility = View.VISIBLE
            }

            // The click listener is attached on every row, including rows whose icon is hidden.
            holder.binding.imgIcon.setOnClickListener(
                DeviceNameClickListener(
                    1, holder, deviceItem, fullTitle
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    interface OnDeviceRemoveListener {
        fun onDeviceRemoveRequested(deviceId: String?, deviceUid: String?, deviceName: String?)
    }

    /**
     * The index of the first match is taken before removal. One removed item triggers a
     * single-item notification at that index, several trigger a full reload, and none trigger
     * nothing. A null uid matches null entries and devices without a uid. onEmpty runs whenever
     * the list is empty afterwards, even when nothing was removed.
     */
    fun removeDevice(deviceUid: String?, onEmpty: (() -> Unit)?) {
        val removeIndex = items.indexOfFirst { it?.deviceUid == deviceUid }
        val oldSize = items.size

        items.removeAll { it?.deviceUid == deviceUid }
        // No match reports nothing; several matches, which need not be adjacent, reload the list.
        when (oldSize - items.size) {
            0 -> Unit
            1 -> notifyItemRangeRemoved(removeIndex, 1)
            else -> notifyDataSetChanged()
        }
        when {
            items.isEmpty() -> onEmpty?.run {
                this()
            }
        }
    }

}
