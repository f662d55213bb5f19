/*
 * Stores a licence's algorithm and salt as a password record; a null algorithm or salt throws
 * before anything is stored.
 */
package app.home

import app.content3.Password
import app.model.PasswordModel

internal fun saveLicensePassword(
    contentId: String,
    credentials: PasswordModel,
    viewModel: HomeViewModel
) {
    val passwordInfo = Password(
        licenseId = contentId,
        algorithm = credentials.algorithm!!,
        salt = credentials.salt!!,
    )
    viewModel.bookRepository.passwordDao.setSource(passwordInfo)
}
