/*
 * Holds the content rows for a RecyclerView, inflating one LayoutCatalogContentsItemBinding per
 * row and wrapping it in a CatalogContentsViewHolder. Each holder is handed the shared
 * vote-enabled LiveData, the lifecycle owner and the listener. setItems replaces the whole list
 * and passes the old and new sizes to RecyclerNotifier, and onBindViewHolder then reads rows from
 * items by position.
 */
package com.telvatix.elibrary.android.features.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.media.RecyclerNotifier
import viewbinding.LayoutCatalogContentsItemBinding
import java.util.ArrayList

/**
 * RecyclerView adapter for the Catalog Contents list.
 */
class CatalogContentsAdapter(
    isEnableVoteLiveData: MutableLiveData<Boolean>,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: Listener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as read-only LiveData, which each holder observes to restyle its vote button whenever
     * the flag changes.
     */
    private val isEnableVoteLiveData: LiveData<Boolean> = isEnableVoteLiveData

    interface Listener {
        fun onItemClicked(item: ContentModel, sharedView: View)
        fun onVoteRequested(item: ContentModel, callback: () -> Unit)
        fun onVoteConfirmRequested(item: ContentModel, action: () -> Unit)
    }

    val items = ArrayList<ContentModel>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutCatalogContentsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CatalogContentsViewHolder(binding, isEnableVoteLiveData, lifecycleOwner, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemRef = items[position]
        // Holders of any other type are left unbound.
        if (holder is CatalogContentsViewHolder) {
            holder.bind(itemRef)
        }
    }

    /**
     * A null or empty list leaves items empty. Null entries are dropped, so a list of five with
     * one null keeps four rows and passes 4 as the new size.
     */
    fun setItems(list: List<ContentModel>?) {
        val oldSize = items.size
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list.filterNotNull())
        }
        RecyclerNotifier.notifyRangeChanged(this, oldSize, items.size)
    }
}
