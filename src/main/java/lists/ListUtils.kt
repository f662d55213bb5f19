package lists

/**
 * Index lookups on the subcategory lists that may be shorter than asked.
 */
object ListUtils {
    /** The element at [index], or null when the list is shorter. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}
