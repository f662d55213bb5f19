/*
 * Reacts to the result of a library delete request, and ignores a null response entirely. On
 * success it shows a toast naming pendingSubtitle. If the response carries a user token, it saves
 * the session, caches the banner and restarts the main screen after a short delay. Without a
 * token, it asks mainVm to delete the client id held in pendingTitle. On failure it shows the
 * server's message. In every non-null case the two pending fields are cleared and the delete state
 * on the view model is reset.
 */
package app.main

import app.belnotra.cacheEbookReaderBanner
import app.belnotra.restartToMain
import app.information.ClearDeleteStateContinuation
import app.information.EpubViewModel
import app.media.showToast
import app.model.MemberDataModel
import app.model.saveSession
import app.models.ResponseModel
import com.google.android.gms.internal.measurement.oa_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteLibraryHandler(private val activity: MainActivity,
                           private val informationVm: EpubViewModel) : Function1<ResponseModel<MemberDataModel>?, Unit> {

    override fun invoke(it: ResponseModel<MemberDataModel>?) {
        it?.let { result ->

            if (result.status == true) {
                val displayName = activity.pendingSubtitle ?: oa_2.c()
                activity.showToast(activity.getString(R.string.DeleteLibrary_ModalDeleted, displayName))

                val userToken = result.data?.userToken
                if (userToken != null) {
                    // The non-null assertion holds because userToken was just read from non-null
                    // data.
                    result.data!!.saveSession()
                    activity.informationVm.cacheEbookReaderBanner()

                    activity.showProgressIfNotHome()
                    // A new standalone scope is used, so the delayed restart does not depend on
                    // any scope owned by the activity.
                    CoroutineScope(Dispatchers.IO).launch {
                        exitElectrologFunction(activity)
                    }
                } else {
                    val registerVm = activity.mainVm
                    val clientId = activity.pendingTitle
                    clientId?.apply {
                        // An empty client id is skipped, so no delete request is made for it.
                        if (isNotEmpty()) {
                            registerVm.deleteClientId(this)
                        }
                    }
                }
            } else {
                result.message?.let { message ->
                    activity.showToast(message)
                }
            }

            //reinitialize value
            activity.pendingSubtitle = null
            // Both fields are cleared after either branch, so a later response cannot reuse an old
            // name or id.
            activity.pendingTitle = null
            ClearDeleteStateContinuation(informationVm).run()
        }
    }
    
}

/** Waits with the progress shown, then restarts the main screen on the new session. */
private suspend fun exitElectrologFunction(activity: MainActivity) {
    // The 1200 ms wait keeps the progress indicator visible before the restart.
    delay(1200)
    // The restart touches the activity, so it has to move from IO back to the main thread.
    withContext(Dispatchers.Main) {
        activity.restartToMain(null)
    }
}
