/*
 * Splits a client overviews response into banner and home lists, keeps the whole response, then
 * ends overview loading.
 */
package app.library

import api.response.ListClientOverviewsResponse

fun LibraryViewModel.ClientOverviewsFinish(response: ListClientOverviewsResponse) {
    // Null data or a null list keeps the earlier list; null items are dropped.
    response.data?.let { data ->
        data.banners?.let { rentSections.value = it.filterNotNull().toMutableList() }
        data.home?.let { categoryListEvents.value = it.filterNotNull().toMutableList() }
    }
    clientOverviews.value = response
    this.isOverviewsLoading.value = false
}
