/*
 * Holds a read-only items list that starts empty.
 */
package model.publication

internal class ItemList(size: Int) {
    val items: List<Any> = ArrayList()
}
