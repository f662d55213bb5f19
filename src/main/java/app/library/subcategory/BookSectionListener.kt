/*
 * Callbacks the subcategory adapter calls: the row position, the tapped cover view and the content
 * id for a book, or the whole section for see-more.
 */
package app.library.subcategory

import android.widget.ImageView
import api.response.ClientCategoryResponse

/**
 * Taps on the client subcategory list: a book cover in the section at [position], or a section's
 * see-more.
 */
interface BookSectionListener {
    fun openBookDetails(position: Int, sharedView: ImageView, contentId: String)
    fun onSectionSelected(subCategory: ClientCategoryResponse.ClientSubCategory)
}
