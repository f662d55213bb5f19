/*
 * Copies banners and home into two event lists, then ends free section loading; null fields keep
 * earlier lists.
 */
package app.library

import api.response.CustomHomeResponse

fun LibraryViewModel.FreeSectionFinish(response: CustomHomeResponse) {
    response.data?.let { data ->
        data.banners?.let { freeSectionEvents.value = it.toMutableList() }
        data.home?.let { customSectionEvents.value = it.toMutableList() }
    }
    this.isFreeSectionLoading.value = false
}
