package app.setcontents

import androidx.recyclerview.widget.DiffUtil
import app.library.model.LibrarySection

/**
 * Takes no constructor arguments. Books are the same item when their contentId matches, and
 * unchanged when their licenseId matches too.
 */
class ItemSpacingDecoration(): DiffUtil.ItemCallback<LibrarySection.BookModel>() {
    override fun areItemsTheSame(oldItem: LibrarySection.BookModel, newItem: LibrarySection.BookModel) =
        oldItem.contentId == newItem.contentId

    override fun areContentsTheSame(oldItem: LibrarySection.BookModel, newItem: LibrarySection.BookModel) =
        oldItem.contentId == newItem.contentId && oldItem.licenseId == newItem.licenseId
}
