/*
 * Renders a mixed list of sponsor headers and sponsor rows in a RecyclerView. Data given at
 * construction is copied into items. An item whose UID equals SponsorListHeader gets view type 0
 * and a header holder; every other item gets type 1 and a SponsorItemViewHolder that carries the
 * click listener. A header's title comes from its sponsor type, and a row shows the logo, the name
 * and a click handler. Any exception during binding is caught and printed, so one bad item does
 * not stop the others from binding.
 */
package com.telvatix.elibrary.android.features.sponsor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import app.ui.binding.HeaderSponsorBinding
import databinding.LayoutSponsorListItemBinding
import app.model.SponsorModel
import app.sponsor.SponsorClickListener
import app.sponsor.SponsorViewHolder
import app.media.loadImageWithCallback

class SponsorListAdapter(
    data: List<SponsorModel>?,
    private val listener: OnSponsorClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSponsorClickListener {

        fun onSponsorClick(
            sponsor: SponsorModel
        )
    }

    /**
     * Public and mutable; getItemCount and both binders read it by position.
     */
    val items =
        mutableListOf<SponsorModel>()

    init {

        // Copies the incoming list, so later changes to the caller's list are not seen; null or
        // empty input leaves items empty.
        data?.toMutableList()
            ?.takeIf {
                it.isNotEmpty()
            }
            ?.let { list ->

                items.apply {

                    clear()

                    addAll(list)
                }
            }
    }

    // ============================================================
    // COUNT
    // ============================================================

    override fun getItemCount(): Int =
        items.size

    // ============================================================
    // VIEW TYPE
    // ============================================================

    override fun getItemViewType(
        position: Int
    ): Int {

        // For example, an item with UID SponsorListHeader yields 0 and is inflated as a header,
        // while any other UID, null included, yields 1.
        return if (
            items[position].getSponsorUID() ==
            "SponsorListHeader"
        ) 0
        else 1
    }

    // ============================================================
    // BIND
    // ============================================================

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val data =
            items[position]

        if (holder is SponsorViewHolder) {

            try {

                val res =
                    holder.itemView.context.resources

                // The MainSponsor type gets the main title; any other type, null included, gets
                // the secondary title.
                holder.binding.title.text =

                    if (
                        data.getSponsorType() ==
                        "MainSponsor"
                    ) {

                        res.getString(
                            R.string.Sponsor_MainSponsorTitle
                        )

                    } else {

                        res.getString(
                            R.string.Sponsor_SecondarySponsorTitle
                        )
                    }

            } catch (e: Throwable) {

                e.printStackTrace()
            }
        }

        else if (holder is SponsorItemViewHolder) {

            try {

                // A null cover image is passed on as an empty string rather than skipped.
                holder.binding.imgSponsorLogo.loadImageWithCallback(
                    data.coverImage ?: "",
                    centerInside = false
                )

                holder.binding.txtSponsorName.text =
                    data.name ?: ""

                // A new SponsorClickListener is set on every bind, so a recycled row always refers
                // to the item now at its position.
                holder.itemView.setOnClickListener(

                    SponsorClickListener(
                        holder,
                        data
                    )
                )

            } catch (e: Throwable) {

                e.printStackTrace()
            }
        }
    }

    // ============================================================
    // CREATE VIEW
    // ============================================================

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater =
            LayoutInflater.from(
                parent.context
            )

        // Must stay in step with getItemViewType: 0 is the header and every other value is a row.
        return if (viewType == 0) {

            HeaderSponsorBinding.inflate(
                inflater,
                parent,
                false
            ).let {

                SponsorViewHolder(
                    binding = it
                )
            }

        } else {

            LayoutSponsorListItemBinding.inflate(
                inflater,
                parent,
                false
            ).let {

                // Only rows get the listener; header holders are built without one.
                SponsorItemViewHolder(
                    binding = it,
                    listener = listener
                )
            }
        }
    }
}
