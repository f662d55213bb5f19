/*
 * When invoked, asks the fragment's homeVm to return the given license with the SAMPLE license
 * type.
 */
package app.home

import app.content.LicenseType

private class SampleDownloadAction(
    val fragment: HomeFragment,
    val licenseId: String
) : () -> Unit {
    override fun invoke() {
        fragment.homeVm.returnLicense(licenseId, LicenseType.SAMPLE)
    }
}
