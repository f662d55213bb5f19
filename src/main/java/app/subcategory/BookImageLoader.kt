/*
 * Callbacks to load an image into an item's ImageView and to handle a click on a book.
 */
package app.subcategory

import android.widget.ImageView
import api.response.GetCategoryResponse.CategoryData.SubCategory

interface BookImageLoader {
    fun loadImage(position: Int, itemView: ImageView, imgPath: String)
    fun onBookClick(book: SubCategory)
}
