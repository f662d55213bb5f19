package app.kiosk3

class KioskListObserver(
    private val fragment: KioskCategoryFragment
) : (List<Nothing>?) -> Unit {

    /**
     * Any emitted list, null included, only stops the refresh spinner. The fragment's view must
     * still exist.
     */
    override fun invoke(items: List<Nothing>?) {
        fragment.binding!!.run {
            refreshLayout.isRefreshing = false
        }
    }
}
