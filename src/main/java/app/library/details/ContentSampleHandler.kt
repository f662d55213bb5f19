/*
 * Takes a license list and adjusts the fragment's sample button for the content it shows. A
 * matching "Sample" license updates the button, and any other matching license hides it.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import app.util.text.CollectionUtils
import app.content3.License
import app.belnotra.FragmentActions

class ContentSampleHandler(val fragment:BookDetailsFragment) : (List<License>?) -> Unit {

    override fun invoke(licenses: List<License>?) {

        fragment.contentId?.let { contentId ->
            if (contentId.isNotEmpty()) {
                // If no license matches, or contentId is null or empty, the button stays as it is.
                licenses!!.find { license -> license.contentId.orEmpty() == contentId }?.let { license ->
                    if (license.licenseType == "Sample") {
                        FragmentActions.updateSampleButton(fragment, fragment.bookDetails, CollectionUtils.asList(license.contentId))
                    } else {
                        FragmentActions.hideSampleButton(fragment)
                    }
                }
            }
        }
    }
}
