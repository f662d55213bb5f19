/*
 * Activity-result contract: createIntent builds the launch intent, getSynchronousResult may answer
 * without launching (default null), and parseResult converts the returned intent and code.
 */
package contracts

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ResultContract<I, O> {

    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I,
    ): ContractResult<O>? = null

    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    class ContractResult<T>(
        val value: T
    )
}
