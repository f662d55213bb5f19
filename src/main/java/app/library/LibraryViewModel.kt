/*
 * Three loaders on LibraryViewModel fetch data from the public API and share one pattern. A
 * response that succeeds is used as-is. A response that fails has its error body parsed by Gson
 * into the same response type. Any thrown error is caught, and its message is stored on the
 * response. Each finally block then publishes the result on the main dispatcher, and only a status
 * of true starts follow-up work for each category found.
 */
package app.library

import app.api.ApiClient
import api.response.CustomHomeResponse
import api.response.ListCategoriesResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LibraryViewModel.publicCategoriesLoader(deviceId: String) {

    // Starts as an empty response so that the finally block always has something to publish, even
    // when the request throws before any assignment.
    var response: ListCategoriesResponse = ListCategoriesResponse()
    try {

        ApiClient.publicApi().getPublicCategories(deviceId, null).run {
            if (isSuccessful) {
                response = body()!!
            } else {
                // An unsuccessful HTTP status still yields a parsed response from the error body;
                // if there is no error body, the default response is kept.
                errorBody()?.string()?.let { errBody ->
                    val gson = Gson()
                    response = gson.fromJson(errBody, ListCategoriesResponse::class.java)
                }
            }
        }

    } catch (ex: Throwable) {
        ex.printStackTrace()
        // The message lands on whichever response is current: the default one, or an already
        // parsed one if the failure came later.
        response.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            PublicCategoriesFinish(response)
        }

        //Handle each returned category
        if (response.status == true) {
            // A null or false status skips this step, and null categories or null uids are passed
            // over.
            response.data?.categories?.forEach { cat ->
                cat?.categoryUid?.let { startDownload(it, deviceId) }
            }
        }
    }
}

internal suspend fun LibraryViewModel.publicFreeCategoriesLoader(deviceId: String) {
    var response: ListCategoriesResponse = ListCategoriesResponse()
    try {

        ApiClient.publicApi().getFreeAllCategories(deviceId, null).run {
            if (isSuccessful) {
                response = body()!!
            } else {
                errorBody()?.string()?.let { errBody ->
                    val gson = Gson()
                    response = gson.fromJson(errBody, ListCategoriesResponse::class.java)
                }
            }
        }

    } catch (ex: Throwable) {
        ex.printStackTrace()
        response.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            rentalCategories.postValue(response)
            isCustomHomeLoading.postValue(false)
        }

        //Handle each returned category
        if (response.status == true) {
            response.data?.categories?.forEach { cat ->
                cat?.categoryUid?.let { startSection(it, deviceId) }
            }
        }
    }
}

internal suspend fun LibraryViewModel.publicFreeSectionLoader(deviceId: String) {

    // The loading flag is raised before the request, and the finally block always clears it.
    withContext(Dispatchers.Main) {
        isSectionLoading.postValue(true)
    }

    var response: CustomHomeResponse = CustomHomeResponse()
    try {

        ApiClient.publicApi().getFreeHomepage(deviceId, null).run {
            if (isSuccessful) {
                response = body()!!
            } else {
                errorBody()?.string()?.let { errBody ->
                    val gson = Gson()
                    response = gson.fromJson(errBody, CustomHomeResponse::class.java)
                }
            }
        }

    } catch (ex: Throwable) {
        ex.printStackTrace()
        response.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            //Publish the loaded data
            response.data?.banners?.let { freeSectionEvents.postValue(it.toMutableList()) }
            // Each list is posted only when present, so a missing list leaves the previous value
            // in place.
            response.data?.home?.let { customSectionEvents.postValue(it.toMutableList()) }

            isSectionLoading.postValue(false)

            if (response.status == true) {
                // This runs inside the main-dispatcher block. For example, a segment with contents
                // [a, b] and categories [c, null] calls startRentSync for a and for c.
                response.data?.home?.forEach { homeSegment ->
                    homeSegment.segmentContents?.let { segContents ->
                        segContents.firstOrNull()?.categoryUID?.let { startRentSync(it, deviceId) }
                    }

                    homeSegment.categories?.mapNotNull { it?.categoryUid }
                        ?.forEach { startRentSync(it, deviceId) }
                }
            }
        }
    }
}
