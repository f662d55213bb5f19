/*
 * A cancelled scan, or a result without the payload extra, returns without touching any state. The
 * payload is stored in pendingQrData before the branch, so it stays there in both cases. With a
 * known lastLocation, handling starts at once behind the loading view; otherwise
 * startLocationUpdates looks for a fix.
 */
package qrscan

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * The result of QrScanActivity: the payload (key-payload-qr-login) is handled with the last
 * location; without a fix yet it waits in pendingQrData for the next one.
 */
class QrResultCallback(val activity: OnboardingActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val payload = result.data?.getStringExtra("key-payload-qr-login") ?: return
        activity.pendingQrData = payload
        val location = activity.lastLocation
        if (location != null) {
            activity.showLoadingView()
            activity.handleQrCodeUrl(payload, location)
        } else {
            activity.startLocationUpdates()
        }
    }
}
