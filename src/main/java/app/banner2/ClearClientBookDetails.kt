/*
 * Resets clientBookDetails to null, so observers see no current result.
 */
package app.banner2

suspend fun ClearClientBookDetails(viewModel: BannerViewModel) {
    viewModel.clientBookDetails.postValue(null)
}
