package app.category

/**
 * Both callbacks receive the category's id and content type, either of which may be missing.
 */
interface CategoryItemListener {
    fun onItemClick(id: String?, name: String?)

    fun onShowMore(id: String?, name: String?)
}
