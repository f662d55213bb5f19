/*
 * A RecyclerView adapter that shows clients in one of two row styles and can be filtered through
 * ClientFilter. It keeps the full source list in clients and the visible subset in displayedItems,
 * which is filled from clients once at construction. Item count and binding read only
 * displayedItems, and ClientFilter rewrites that list and sends the range notifications.
 * switchProfile gives every row the same view type. True builds DeleteButtonViewHolder rows and
 * false builds ClientItemViewHolder rows. onCreateViewHolder looks up each child by id and throws
 * as soon as one is missing.
 */
package com.telvatix.elibrary.android.features.register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.clientlist.ClientSubmitClickListener
import app.clientlist.DeleteButtonViewHolder
import app.clientlist.SaveAndLoginClickListener
import app.register.ProfileListAdapter
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import app.ui.binding.ClientItemBinding
import databinding.ThumbnailSheet
import api.response.ClientListResponse
import app.media.loadImage

/**
 * clients is read by the filter on every pass. Assigning a new list changes only what later
 * filtering sees, because displayedItems is not rebuilt here.
 */
class ClientListAdapter(
    @Suppress("RedundantVisibilityModifier") public var clients: List<ClientListResponse.Client>,
    val isRequestDeleteButtonLiveData: LiveData<Boolean>,
    val lifecycleOwner: LifecycleOwner,
    val listener: ClientListPagerFragment.Listener,
    val switchProfile: Boolean,
) :
    ListAdapter<ClientListResponse.Client, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(ProfileListAdapter()).build()
    ), Filterable {
    // Make a copy of original list used by filter.
    @Suppress("RedundantVisibilityModifier")
    public val displayedItems = ArrayList<ClientListResponse.Client>()

    init {
        // Seeding displayedItems from clients makes every client visible before any filter runs.
        displayedItems.addAll(clients)
    }

    /**
     * The count comes from displayedItems, so it always matches the rows the filter last
     * published.
     */
    override fun getItemCount(): Int = displayedItems.size

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type. For example, switchProfile true yields 0 for every
        // row, and onCreateViewHolder maps 0 to DeleteButtonViewHolder.
        return if (switchProfile) 0 else 1 // Return different view types
    }

    /**
     * A single ClientFilter is created per adapter and returned on every getFilter call.
     */
    private val filter = ClientFilter(this)
    override fun getFilter(): Filter = filter

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes displayedItems, so it must lie within the currently filtered size.
        val item = displayedItems[position]
        if (holder is ClientItemViewHolder) holder.bind(item)
        when {
            holder is ClientItemViewHolder -> holder.bind(item)
            holder is DeleteButtonViewHolder -> {
                // delayText stays null when expireDate is null. It is also passed to both click
                // listeners below.
                val delayText = item.expireDate?.let { j6_2.h(it, "dd MMM yyyy HH:mm น.") }

                with(holder.binding) {
                    imgOnline.visibility = if (item.isOnline == true) View.VISIBLE else View.GONE
                    txtClientTitle.text = item.clientName ?: ""
                    // Both labels are built by string concatenation, so a null bookingQueue or
                    // borrowAmount shows as the text null.
                    txtBookingQueue.text =
                        "\u0e01\u0e32\u0e23\u0e08\u0e2d\u0e07\u0e04\u0e34\u0e27 : " + item.bookingQueue
                    txtLicense.text = "\u0e01\u0e32\u0e23\u0e22\u0e37\u0e21 : " + item.borrowAmount

                    // Rows without an expiry date show "-" rather than the formatted account-time
                    // string.
                    if (item.expireDate == null) {
                        txtExpireDate.text = "-"
                    } else {
                        txtExpireDate.text =
                            holder.itemView.resources
                                .getString(R.string.AddLibrary_AccountTime, delayText)
                    }
                    imgClientLogo.loadImage(item.clientLogo ?: "", centerCrop = true)
                    // Both listeners are rebuilt on every bind, so they capture the current item
                    // and its delayText.
                    deleteButton.setOnClickListener(
                        SaveAndLoginClickListener(holder, item, delayText)
                    )
                    container.setOnClickListener(
                        ClientSubmitClickListener(holder, item, delayText)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 comes only from switchProfile true, and any other type builds the
        // public-register row.
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.layout_client_list_item, parent, false)
            // Lookups whose results are discarded still go through requireChild, so inflating
            // fails fast if those views are missing from the layout.
            view.requireChild<TextView>(R.id.bottomLine)
            val btnTrash = view.requireChild<ImageButton>(R.id.btnTrash)
            val imgClientLogo = view.requireChild<ImageView>(R.id.imgClientLogo)
            view.requireChild<FrameLayout>(R.id.imgClientLogoFrame)
            val imgOnline = view.requireChild<ImageView>(R.id.imgOnline)
            val rootLayout = view as RelativeLayout
            view.requireChild<LinearLayout>(R.id.rootLinear)
            val txtBookingQueue = view.requireChild<TextView>(R.id.txtBookingQueue)
            val txtClientTitle = view.requireChild<TextView>(R.id.txtClientTitle)
            val txtExpireDate = view.requireChild<TextView>(R.id.txtExpireDate)
            val txtLicense = view.requireChild<TextView>(R.id.txtLicense)
            view.requireChild<TextView>(R.id.txtNotification)
            DeleteButtonViewHolder(
                ClientItemBinding(
                    rootLayout,
                    btnTrash,
                    imgClientLogo,
                    imgOnline,
                    rootLayout,
                    txtBookingQueue,
                    txtClientTitle,
                    txtExpireDate,
                    txtLicense
                ),
                isRequestDeleteButtonLiveData,
                lifecycleOwner,
                listener
            )
        } else {
            val view = inflater.inflate(R.layout.layout_client_public_register_item, parent, false)
            val bottomLine = view.requireChild<View>(R.id.bottomLine)
            val btnContentAmount = view.requireChild<Button>(R.id.btnContentAmount)
            val imgClientLogo = view.requireChild<ImageView>(R.id.imgClientLogo)
            val txtClientDesc = view.requireChild<TextView>(R.id.txtClientDesc)
            val txtClientTitle = view.requireChild<TextView>(R.id.txtClientTitle)
            val txtRegisterType = view.requireChild<TextView>(R.id.txtRegisterType)
            // The root is cast to LinearLayout, so the public-register layout's root must be that
            // type.
            ClientItemViewHolder(
                ThumbnailSheet(
                    view as LinearLayout,
                    bottomLine,
                    btnContentAmount,
                    imgClientLogo,
                    txtClientDesc,
                    txtClientTitle,
                    txtRegisterType
                ),
                listener
            )
        }
    }

    // Looks up a required child view of an inflated item layout.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
}
