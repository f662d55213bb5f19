package app.register

import com.telvatix.elibrary.android.features.register.ClientListFragment

/** Filters client list when search text changes */
class ClientFilterHandler(
    private val fragment: ClientListFragment
) : (String?) -> Unit {
    override fun invoke(key: String?) {
        // A null key leaves the current filter unchanged; empty text is still passed to the
        // filter.
        key?.let {
            fragment.adapter?.filter?.filter(it)
        }
    }

}
