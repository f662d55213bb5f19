/*
 * Reports a tapped category's id and content type, both possibly null.
 */
package app.library.category

/**
 * A tap on a category of the video and podcast category grid.
 */
interface CategoryClickListener {
    fun onCategoryOpened(categoryId: String?, contentType: String?)
}
