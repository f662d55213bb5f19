package contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

/**
 * A [ResultContract] that launches the given [Intent] as is and wraps the returned
 * data and result code.
 */
class ActivityResultContract :
    ResultContract<Intent, a_2>() {
    /**
     * The Intent is launched unchanged; no synchronous result is offered, so every call launches.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        return a_2(intent, resultCode)
    }
}
