/*
 * A callable that returns the dialog's license, using the RENT type when none is set.
 */
package app.listeners

import app.content.LicenseType

class RentLicenseAction(val dialog: LicenseTwoChoiceDialog) : () -> Unit {
    override fun invoke() {
        dialog.let { d ->
            d.homeVm.returnLicense(
                d.licenseId, d.licenseType ?: LicenseType.RENT
            )
        }
    }

}
