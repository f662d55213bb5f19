/*
 * Stateless list builders. splitToList turns " a, ,b," into [a, b] and null into an empty list,
 * and splitPermissions applies the same split.
 */
package app.util.text

/**
 * List builders that the adapters and screens share.
 */
object CollectionUtils {
    @JvmStatic fun <T> toList(items: Array<T>): List<T> = items.toList()
    /**
     * toList, listOf and mutableListOf copy the array, so later changes to the array do not show
     * in the list.
     */
    @JvmStatic fun <T> listOf(items: Array<T>): List<T> = items.toList()
    @JvmStatic fun <T> mutableListOf(items: Array<T>): MutableList<T> = items.toMutableList()
    @JvmStatic fun <T> asList(vararg items: T): List<T> = items.toList()

    /** A one-element list, or an empty one for null. */
    @JvmStatic fun <T : Any> toList(item: T?): List<T> = listOfNotNull(item)
    /**
     * singletonList and listOfSingle return a fixed one-element list; add or set on it throws
     * UnsupportedOperationException.
     */
    @JvmStatic fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)
    @JvmStatic fun <T> listOfSingle(item: T): List<T> = java.util.Collections.singletonList(item)

    /** Comma-separated ids as a list. */
    @JvmStatic
    fun splitToList(value: String?): List<String> =
        value?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
}

/** Comma-separated permission names as the list that a permission request takes. */
fun splitPermissions(value: String): List<String> = CollectionUtils.splitToList(value)
