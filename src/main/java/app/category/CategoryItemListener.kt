package app.category

/**
 * Both callbacks receive an id and a name as non-null strings.
 */
interface CategoryItemListener {
    fun onItemClick(id: String, name: String)

    fun onShowMore(id: String, name: String)
}
