package app.main

import api.response.GetNewContentResponseModel
import app.belnotra.deleteMemberBooks
import app.util.text.CollectionUtils

/**
 * Deletes the local data of the given expired license.
 */
suspend fun deleteLocalExpiredLicense(
    viewModel: MainViewModel,
    responseData: GetNewContentResponseModel.LicenseExpiredModel?
) {
    val database = viewModel.database
    // Turns the expired-license data into catalog ids, then removes those books from the local
    // database.
    val catalogIds = CollectionUtils.toList(responseData)
    database.deleteMemberBooks(catalogIds)
}
