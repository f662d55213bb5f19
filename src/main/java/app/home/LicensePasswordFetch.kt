/*
 * Looks up the stored password for licenseId and publishes the result to viewModel.licenseInfo on
 * the main dispatcher.
 */
package app.home

import app.content3.Password
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicensePasswordFetch(private val viewModel: HomeViewModel, private val licenseId: String)
{
    suspend operator fun invoke()
    {
        var pwd:Password? = null
        try
        {
            pwd = viewModel.bookRepository.passwordDao.find(licenseId)
        }
        catch (e: Throwable)
        {
            e.printStackTrace()
        }
        finally
        {
            // This runs in finally, so licenseInfo is always set, and it is set to null when the
            // lookup throws.
            withContext(Dispatchers.Main)
            {
                LicensePasswordPost(viewModel, pwd).invoke()
            }
        }
    }

    class LicensePasswordPost(private val viewModel: HomeViewModel, private val pwd: Password?)
    {
        operator fun invoke()
        {
            viewModel.licenseInfo.value = pwd
        }
    }
}
