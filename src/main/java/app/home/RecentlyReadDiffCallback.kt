/*
 * Rows count as the same item when licenseId matches, and as unchanged only when equals holds.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import app.content3.Reading

class RecentlyReadDiffCallback : DiffUtil.ItemCallback<Reading>()
{
    override fun areItemsTheSame(oldItem: Reading, newItem: Reading): Boolean = oldItem.licenseId == newItem.licenseId

    override fun areContentsTheSame(oldItem: Reading, newItem: Reading): Boolean = oldItem == newItem
}
