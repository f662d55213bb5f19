/*
 * Refreshes the settings menu badges from a notification list. It rebuilds the adapter when its
 * sponsor or survey values differ from the view model, replaces badgeCounts with the non-null
 * items, and redraws row 1 when any item has type WaitingList.
 */
package app.settings

import api.response.NotificationMenuResponse
import com.telvatix.elibrary.android.R

class WaitingListHandler(private val fragment: SettingsFragment) :
  (List<NotificationMenuResponse.NotificationItem?>?) -> Unit {
  override fun invoke(waitingList: List<NotificationMenuResponse.NotificationItem?>?) {
    with(fragment) {
      // A null list leaves the adapter and its badges untouched.
      waitingList?.let {
        // The menu was built before the notification menu's answer: its sponsor and survey rows
        // follow the answer.
        if (settingsAdapter.showSponsorList != settingsVm.isBusy || settingsAdapter.surveyLink != settingsVm.pendingTitle) {
          settingsAdapter = SettingsMenuAdapter(resources.getStringArray(R.array.settings_menu), this, settingsVm.pendingTitle, settingsVm.isBusy)
          binding!!.recyclerView.adapter = settingsAdapter
        }
        settingsAdapter.apply {
          badgeCounts.clear()
          badgeCounts.addAll(it.filterNotNull())

          var waitingCount = false
          // return@forEach ends only the current lambda call, not the loop. The flag simply
          // records that some item matched.
          badgeCounts.forEach { item ->
            if (waitingList.isNotEmpty() && item.type == "WaitingList") {
              waitingCount = true
              return@forEach
            }
          }
          // Only position 1 is redrawn. For example, items of types "Survey" and "WaitingList" set
          // the flag and refresh that row.
          if (waitingCount) notifyItemChanged(1)
        }
      }
    }
  }
}
