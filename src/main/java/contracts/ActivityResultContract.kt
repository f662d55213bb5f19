package contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * A [ResultContract] that launches the given [Intent] as is and wraps the returned
 * data and result code.
 */
class ActivityResultContract :
    ResultContract<Intent, ActivityResult>() {
    /**
     * The Intent is launched unchanged; no synchronous result is offered, so every call launches.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
