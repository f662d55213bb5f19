/*
 * Sets the activity's swipe-refresh spinner from the loading flag.
 */
package app.settings

import com.telvatix.elibrary.android.features.settings.ActiveDevicesActivity

class DeviceLoadingToggleHandler(private val activity: ActiveDevicesActivity) :
  Function1<Boolean?, Unit> {
  override fun invoke(p1: Boolean?) {
    // Null counts as false, so the spinner stops.
    if (true == p1) {
      activity.binding.swipeRefresh.isRefreshing = true
    } else {
      activity.binding.swipeRefresh.isRefreshing = false
    }
  }
}
