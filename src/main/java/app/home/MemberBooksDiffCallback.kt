/*
 * Tells DiffUtil how to match licence rows between two lists and when a matched row must be
 * rebound.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import app.model.LicenseModel

class MemberBooksDiffCallback : DiffUtil.ItemCallback<LicenseModel>()
{
    /**
     * Identity is the licenseUid; content changes are detected by full equality.
     */
    override fun areItemsTheSame(oldItem: LicenseModel, newItem: LicenseModel): Boolean = oldItem.getLicenseUid() == newItem.getLicenseUid()

    /**
     * Any difference by LicenseModel's equals rebinds the row.
     */
    override fun areContentsTheSame(oldItem: LicenseModel, newItem: LicenseModel): Boolean = oldItem == newItem
}
