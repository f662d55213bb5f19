/*
 * Response callback that forwards every response, with the stored list callback, to the activity's
 * handleContentsResponse, which does all the work.
 */
package kiosk

import android.os.Parcelable
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.kiosk.KioskContentListActivity

class KioskContentListHandlerAlt(
    private val activity: KioskContentListActivity,
    private val callback: ((List<Parcelable>?) -> Unit)?
) : (ResponseModel<*>) -> Unit {
    override fun invoke(response: ResponseModel<*>) {
        activity.handleContentsResponse(response, callback)
    }
}
