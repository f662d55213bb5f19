/*
 * Receives the adapter position of an item that was removed.
 */
package app.settings

interface ItemRemovedListener {
  fun onItemRemoved(position: Int)
}
