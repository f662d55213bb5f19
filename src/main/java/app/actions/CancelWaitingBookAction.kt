/*
 * A no-argument action that asks the activity's booking view model to cancel the booking for one
 * book id.
 */
package app.actions

import com.telvatix.elibrary.android.features.waiting.WaitingListActivity

class CancelWaitingBookAction(private val activity: WaitingListActivity, private val bookId: String) : Function0<Unit> {
        override fun invoke() {
            activity.bookingViewModel.cancelBooking(bookId)
        }
    }
