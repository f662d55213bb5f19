/*
 * Marks loading as finished by posting false to isLoading.
 */
package app.library.details

internal suspend fun PodcastDetailsViewModel.clearCheckingRentalState() {
    isLoading.postValue(false)
}
