/*
 * Handles the response to a library deletion for InformationActivity. A successful response that
 * carries a user token saves that session, caches banner data, shows the progress overlay and
 * restarts into the main screen after a short pause. Success without a token just returns
 * RESULT_OK and closes. A failed response only shows its message.
 */
package app.information

import android.app.Activity
import android.view.View
import app.belnotra.cacheEbookReaderBanner
import app.belnotra.restartToMain
import app.media.showToast
import app.model.MemberDataModel
import app.model.SessionPrefsWriter
import app.models.ResponseModel
import com.google.android.gms.internal.measurement.oa_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.information.InformationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteLibraryResultHandler(
    private val activity: InformationActivity
) : (ResponseModel<MemberDataModel>?) -> Unit {
    override fun invoke(result: ResponseModel<MemberDataModel>?) {
        result?.let { current ->
            if (current.status == true) {
                activity.showToast(
                    activity.getString(R.string.DeleteLibrary_ModalDeleted, oa_2.c())
                )
                val memberDataModel = current.data
                // The user token decides between restarting with the new session and a plain
                // close.
                if (memberDataModel?.userToken != null) {
                    SessionPrefsWriter.saveSession(memberDataModel)
                    activity.informationVm.cacheEbookReaderBanner()
                    // The overlay stays visible through the 1200 ms wait, which runs on the IO
                    // dispatcher and then switches to Main before calling restartToMain and finish
                    // on the activity.
                    activity.binding.progressLoading.visibility = View.VISIBLE
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1200)
                        withContext(Dispatchers.Main) {
                            activity.restartToMain(null)
                            activity.finish()
                        }
                    }
                } else {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            } else {
                current.message?.let {
                    activity.showToast(it)
                }
            }
        }
    }
}
