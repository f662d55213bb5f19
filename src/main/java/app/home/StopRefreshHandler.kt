/*
 * Stops the swipe-refresh spinner whenever a non-null new-content response arrives; null leaves it
 * running.
 */
package app.home

import api.response.GetNewContentResponseModel

class StopRefreshHandler(val fragment: HomeFragment) : (GetNewContentResponseModel?) -> Unit {
    override fun invoke(newContentResult: GetNewContentResponseModel?) {
        if (newContentResult != null)
        {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
