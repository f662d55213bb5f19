package app.library

import api.response.ListClientOverviewsResponse

fun LibraryViewModel.HomeContentsFinish(response: ListClientOverviewsResponse, name: String) {
    // The title is set only when data is present; the response is stored either way.
    response.data?.let { it.overridePageTitle = name }
    this._homeContents.value = response
    this._isRefreshing.value = false
}
