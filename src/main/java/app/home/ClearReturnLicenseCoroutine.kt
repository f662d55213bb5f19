/*
 * Clears the pending return-license result in the view model.
 */
package app.home

internal fun clearReturnLicenseState(viewModel: HomeViewModel) {
    // Setting the value to null replaces whatever result observers saw last.
    viewModel.returnResult.value = null
}
