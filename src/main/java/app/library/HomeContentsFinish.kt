/*
 * Stores the home contents with the page title replaced by name, then ends refreshing.
 */
package app.library

import api.response.ListClientOverviewsResponse

fun LibraryViewModel.HomeContentsFinish(response: ListClientOverviewsResponse, name: String) {
    response.data?.let { it.overridePageTitle = name }
    this.homeContents.value = response
    this.isRefreshing.value = false
}
