/*
 * A no-argument action that requests a license for one book. The license type is chosen from the
 * book's access type.
 */
package app.actions

import app.content.LicenseType
import com.telvatix.elibrary.android.features.waiting.WaitingListActivity

class RentWaitingBookAction(
    private val accessType: String,
    private val activity: WaitingListActivity,
    private val bookId: String
) : Function0<Unit> {
    override fun invoke() {
        // Only the exact, case-sensitive string "Private" maps to PRIVATE, and every other value
        // falls back to RENT.
        val type = if (accessType == "Private") LicenseType.PRIVATE else LicenseType.RENT
        activity.bookingViewModel.addLicense(bookId, type)
    }
}
