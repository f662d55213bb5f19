/*
 * When invoked, asks the dialog's home view model to return the dialog's license, using RENT when
 * the dialog holds no license type.
 */
package app.listeners

import app.content.LicenseType

class LicenseFetchAction(private val fragment: LicenseThreeChoiceDialog) : () -> Unit {
    override fun invoke() {
        fragment.homeVm.apply {
            returnLicense(
                licenseId = fragment.licenseId,
                licenseType = fragment.licenseType ?: LicenseType.RENT
            )
        }
    }

}
