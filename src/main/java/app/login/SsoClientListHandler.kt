/*
 * Handles the single-sign-on member response. On success it records the first client's name in the
 * accepted-terms list kept in SessionPrefs, then restarts to the main screen with the member's
 * clients. Error code "004" with device data opens the device-limit dialog. Other failures toast
 * the server message, and a null response does nothing.
 */
package app.login

import app.belnotra.restartToMain
import app.belnotra.showDeviceLimitDialog
import app.media.showToast
import app.model.MemberDataModel
import app.models.ResponseModel
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity

class SsoClientListHandler : (ResponseModel<MemberDataModel>?) -> Unit {
    private lateinit var activity: SingleSignOnActivity
    constructor(activity: SingleSignOnActivity) {
        this.activity = activity
    }

    override fun invoke(it: ResponseModel<MemberDataModel>?) {
        it?.let { model ->
            if (model.status == true) {
                // There are two reads here: terms is a mutable copy that receives the new name,
                // while acceptedTerms is only checked for membership.
                val terms = SessionPrefs.getAcceptedTerms().toMutableList()
                val acceptedTerms = SessionPrefs.getAcceptedTerms()
                val memberData = model.data as MemberDataModel?
                val clientName = memberData?.clients?.firstOrNull()?.name
                // A name that is already present is not added again, and a null name adds nothing.
                // The list is saved in either case.
                if (!acceptedTerms.contains(clientName)) {
                    clientName?.let { terms.add(it) }
                }
                SessionPrefs.saveAcceptedTerms(terms)
                // clients is null when data or its client list is missing, and restartToMain then
                // receives null.
                activity.restartToMain(memberData?.clients)
                return@let
            }
            val code = model.errorCode
            if (code != null && arrayOf("004").contains(code)) {
                val data = model.data as MemberDataModel?
                if (data != null) {
                    val devices = data.devices
                    if (devices != null) {
                        val memberData = model.data!! as MemberDataModel
                        activity.showDeviceLimitDialog(devices, memberData.memberUID)
                    }
                }
                return@let
            }
            val errorMessage = model.message
            if (errorMessage != null) {
                activity.showToast(errorMessage)
            }
        }
    }
}
