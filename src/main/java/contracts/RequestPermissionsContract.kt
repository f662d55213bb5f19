/*
 * Requests runtime permissions through the androidx REQUEST_PERMISSIONS intent and reports a map
 * from each permission name to whether it was granted. getSynchronousResult answers without a
 * launch when nothing needs asking. Otherwise the caller launches createIntent, and parseResult
 * reads the returned names and grant codes.
 */
package contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestPermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ResultContract.ContractResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so no intent is launched.
        if (input.isEmpty()) {
            return ResultContract.ContractResult(emptyMap())
        }

        for (permission in input) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                // A single permission not yet granted sends the whole request through the launched
                // intent.
                return null
            }
        }

        // Sizes the map for the 0.75 load factor. For example, 3 permissions give 5, raised to 16;
        // 24 permissions give 33.
        val capacity = (input.size / 0.75f + 1).toInt().coerceAtLeast(16)
        val output = LinkedHashMap<String, Boolean>(capacity)
        input.forEach { permission ->
            output[permission] = true
        }

        return ResultContract.ContractResult(output)
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (grantResults == null || permissions == null) {
            return emptyMap()
        }

        var index = 0
        val size = grantResults.size

        val result = ArrayList<Boolean>(size)
        while (index < size) {
            result.add(grantResults[index] == PackageManager.PERMISSION_GRANTED)
            index++
        }

        // Null names are dropped before zip pairs names with flags, and zip stops at the shorter
        // list. A repeated name keeps its last flag.
        return permissions.filterNotNull().zip(result).toMap()
    }
}
