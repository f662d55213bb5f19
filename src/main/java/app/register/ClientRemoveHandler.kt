/*
 * Removes the client with the given key from the adapter's displayed list and its clients list,
 * then notifies the adapter of one removed row; a null key does nothing.
 */
package app.register

import com.telvatix.elibrary.android.features.register.ClientListFragment

/** Remove client from list when deleted */
class ClientRemoveHandler(
    private val fragment: ClientListFragment
) : (String?) -> Unit {
    override fun invoke(key: String?) {
        key?.let {
            fragment.adapter?.apply {
                // The index is taken before the list is rebuilt, since the key is gone afterwards;
                // it is -1 when no displayed item matches.
                val index = displayedItems.indexOfFirst { i -> i.key == it }
                val filtered = displayedItems.filterNot { i -> i.key == it }
                displayedItems.clear()
                displayedItems.addAll(filtered)
                notifyItemRangeRemoved(index, 1)

                // clients is replaced with a new list rather than changed in place.
                val sourceItems = clients.filterNot { i -> i.key == it }
                clients = sourceItems
            }
        }
    }

}
