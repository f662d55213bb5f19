/*
 * The empty body discards every result, whatever its result code or data intent.
 */
package launch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the content details screen opened from a subcategory; the list needs nothing back.
 */
class DetailsResultHandler : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
