package app.setcontents

import androidx.recyclerview.widget.DiffUtil
import api.response.ListAllSetsResponseModel

/**
 * The set grid's diff callback: the same uid is the same set, equal fields the same contents.
 */
class SetItemDecoration : DiffUtil.ItemCallback<ListAllSetsResponseModel.SetItem>() {
    override fun areItemsTheSame(oldItem: ListAllSetsResponseModel.SetItem, newItem: ListAllSetsResponseModel.SetItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ListAllSetsResponseModel.SetItem, newItem: ListAllSetsResponseModel.SetItem): Boolean =
        oldItem == newItem
}
