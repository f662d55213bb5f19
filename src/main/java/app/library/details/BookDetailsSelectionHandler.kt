/*
 * Finds the licenses whose licenseId equals the activity's current contentId. The first match
 * decides the outcome: a "Sample" license rebinds the book details, and any other license hides
 * the sample button.
 */
package app.library.details

import app.content3.License
import app.belnotra.hideSampleButton
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

class BookDetailsSelectionHandler(private val activity: BookDetailsActivity) : (List<License>) -> Unit {
    override fun invoke(licenses: List<License>) {
        val selectedLicenses = licenses.filter { license ->
            license.licenseId == activity.contentDetails?.contentId
        }
        // When no license matches, the view is left unchanged.
        if (selectedLicenses.isNotEmpty()) {
            if (selectedLicenses.first().licenseType == "Sample") {
                activity.bindBookDetails()
            } else {
                activity.hideSampleButton()
            }
        }
    }
}
