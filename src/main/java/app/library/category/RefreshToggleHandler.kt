/*
 * Copies the loading flag onto the fragment's swipe-refresh spinner; a null flag or a null binding
 * throws.
 */
package app.library.category

import app.library.LibraryFragment2

class RefreshToggleHandler(private val fragment: LibraryFragment2) : Function1<Boolean?,Unit> {
  override fun invoke(p1: Boolean?) {
    fragment.binding!!.swipeRefresh.isRefreshing=p1!!
  }
}
