package app.settings

import api.response.NotificationMenuResponse

class WaitingListHandler(private val fragment: SettingsFragment) :
  (List<NotificationMenuResponse.NotificationItem?>?) -> Unit {
  override fun invoke(waitingList: List<NotificationMenuResponse.NotificationItem?>?) {
    with(fragment) {
      waitingList?.let {
        settingsAdapter.apply {
          // A null list leaves badgeCounts unchanged.
          badgeCounts.clear()
          badgeCounts.addAll(it.filterNotNull())

          var waitingCount = false
          badgeCounts.forEach { item ->
            if (waitingList.isNotEmpty() && item.type == "WaitingList") {
              waitingCount = true
              // This skips only to the next item; row 1 refreshes when any item is "WaitingList".
              return@forEach
            }
          }
          if (waitingCount) notifyItemChanged(1)
        }
      }
    }
  }
}
