/*
 * Acts as a callback that opens the reading-goal dialog only when the response succeeded, is
 * marked as synced and carries a non-null preset list; a failure passes any message on to v4_2.o.
 */
package app.home

import api.response.ReadingGoalPresetResponse
import com.google.android.gms.internal.measurement.v4_2

class MemberBooksResultHandler(
    private val fragment: HomeFragment,
) : (ReadingGoalPresetResponse?) -> Unit {

    override fun invoke(
        response: ReadingGoalPresetResponse?,
    ) {
        // A null response does nothing.
        if (response == null) return;

        val success = (response.status == true)
        if (success) {
            val sync = response.isSync
            // A successful response whose isSync is not true is ignored.
            if (sync == true) {
                val data = response.data
                if (data != null) {
                    val preset = data.readingGoalPreset
                    if (preset != null)
                    {
                        val goals: List<ReadingGoalPresetResponse.ReadingGoalPreset> = preset.toMutableList();
                        fragment.showReadingGoalDialog(goals);
                    }
                }

            }
        } else {
            response.message?.let {
                v4_2.o(fragment, it)
            }
        }
    }


}
