package app.kiosk3

class KioskListObserver(
    private val fragment: KioskCategoryFragment
) : (List<Any>) -> Unit {

    /**
     * Any emitted list only stops the refresh spinner. The fragment's view must still exist.
     */
    override fun invoke(items: List<Any>) {
        fragment.binding!!.run {
            refreshLayout.isRefreshing = false
        }
    }
}
