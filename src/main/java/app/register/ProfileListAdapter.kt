package app.register

import androidx.recyclerview.widget.DiffUtil
import api.response.ClientListResponse

/**
 * Rows are the same client when their clientUid matches, and unchanged when all fields match.
 */
class ProfileListAdapter : DiffUtil.ItemCallback<ClientListResponse.Client>() {
    override fun areItemsTheSame(oldItem: ClientListResponse.Client, newItem: ClientListResponse.Client) =
        oldItem.clientUid == newItem.clientUid

    override fun areContentsTheSame(oldItem: ClientListResponse.Client, newItem: ClientListResponse.Client) =
        oldItem == newItem
}
