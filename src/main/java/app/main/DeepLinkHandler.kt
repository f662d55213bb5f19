/*
 * Handles a member-data response by relaunching the main screen and carrying forward any pending
 * deep-link target. On success it reads the license type, content type and content id extras from
 * the activity's current intent. It blanks those extras and starts a fresh MainActivity task whose
 * intent holds them under back-up keys. On failure it either offers a sync-error retry or shows
 * the server's message.
 */
package app.main

import android.content.Intent
import app.content.LicenseType
import app.media.isValid
import app.media.showToast
import app.model.MemberDataModel
import app.models.ResponseModel
import app.ui.showSyncError
import com.telvatix.elibrary.android.features.main.MainActivity

class DeepLinkHandler(private val activity: MainActivity) : Function1<ResponseModel<MemberDataModel>, Unit> {

    override fun invoke(resp: ResponseModel<MemberDataModel>) {

        if (resp.status == true){
            val licenseTypeCode = activity.intent.getStringExtra("deep-link-license-type")
            var licenseType: LicenseType? = null
            // An unrecognised code falls back to RENT, while a missing extra leaves licenseType
            // null.
            licenseTypeCode?.let { code ->
                licenseType = LicenseType.LOOKUP[code] ?: LicenseType.RENT
            }

            val contentType = activity.intent.getStringExtra("deep-link-content-type")
            val contentId = activity.intent.getStringExtra("deep-link-content-id")

            // The extras are overwritten with empty strings rather than removed, so a later read
            // finds an empty content id and skips the back-up extras.
            activity.intent.apply {
                putExtra("deep-link-license-type", "")
                putExtra("deep-link-content-type", "")
                putExtra("deep-link-content-id", "")
            }

            val intentIssueDetail = Intent(activity, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK discards the current task, so the relaunched
                // MainActivity starts alone with the back-up extras.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            // The back-up extras are only attached when a content id exists, and the license value
            // may still be null here.
            if (!contentId.isNullOrEmpty()){
                intentIssueDetail.apply {
                    putExtra("back-up-details-page-license-type", licenseType?.value)
                    putExtra("back-up-details-page-content-type", contentType)
                    putExtra("back-up-details-page-content-id", contentId)
                }
            }

            activity.hideProgress()
            activity.startActivity(intentIssueDetail)

        } else {
            // When errorCode passes isValid, a retry prompt is shown instead of the message. If
            // the code is not valid and the message is null, nothing is shown.
            if (resp.errorCode?.isValid() == true){
                activity.showSyncError(MainActivityRefreshAction(activity))
            } else {
                resp.message?.let { message ->
                    activity.showToast(message)
                }
            }
        }
    }

}
