/*
 * Feeds the activity result back into OnboardingActivity. The returned ActivityResult is never
 * read, so a denied, cancelled or granted outcome all lead to the same fresh permission request.
 */
package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

/**
 * Back from a permission or settings screen of the onboarding: asks for the location again, which
 * goes on with the pending step once it is granted and on. [kind] is the slot of the merged
 * result handler that the screen passes.
 */
class PermissionResultCallback(val kind: Int, val activity: OnboardingActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.requestLocationPermissions()
    }
}
