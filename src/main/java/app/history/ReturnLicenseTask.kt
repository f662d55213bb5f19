/*
 * Task that, when invoked, requests a license return from the activity's home view model using the
 * key and item it was built with.
 */
package app.history

import app.content.LicenseType
import com.telvatix.elibrary.android.features.history.HistoryActivity

class ReturnLicenseTask(private val activity: HistoryActivity, private val key: String, private val item: LicenseType) : Function0<Unit> {
    override fun invoke() {
        activity.homeVm.returnLicense(key, item)
    }
}
