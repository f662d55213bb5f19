package app.library.category

class RefreshToggleHandler(private val fragment: LibraryFragment) : Function1<Boolean?,Unit> {
  override fun invoke(p1: Boolean?) {
    // Requires a non-null flag and a bound view; either null throws.
    fragment.binding!!.swipeRefresh.isRefreshing=p1!!
  }
}
