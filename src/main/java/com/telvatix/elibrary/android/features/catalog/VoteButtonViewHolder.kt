/*
 * Holds one poll row and sets its single button's caption to either the vote string or the
 * edit-vote string; whoever binds the row makes that choice. Clicks are forwarded to the listener,
 * and with a null listener onPollClick does nothing.
 */
package com.telvatix.elibrary.android.features.catalog

import androidx.recyclerview.widget.RecyclerView
import app.model.CatalogPollsModel
import app.rental.ui.applyPrimaryTint
import com.telvatix.elibrary.android.R
import viewbinding.LayoutCatalogPollsItemBinding

/**
 * A poll row: its button joins the vote, or edits it once the member has voted.
 */
class VoteButtonViewHolder(
    val binding: LayoutCatalogPollsItemBinding,
    @JvmField val listener: CatalogListAdapter.PollClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bindJoinButton() {
        binding.btnBeginVote.text = itemView.context.getString(R.string.Action_VoteBtn)
    }

    fun bindEditButton() {
        binding.btnBeginVote.text = itemView.context.getString(R.string.Action_EditVoteBtn)
    }

    fun onPollClick(poll: CatalogPollsModel.CatalogPoll) {
        listener?.onPollClick(poll)
    }

    fun applyButtonColors() {
        binding.btnBeginVote.applyPrimaryTint()
    }
}
