/*
 * Applies a contact list response to the screen. A false status shows the message and schedules a
 * refresh half a second later on the main thread. Otherwise the contact fields are copied, in a
 * fixed order, into the adapter's items, replacing whatever was there.
 */
package app.contact

import api.response.ContactResponseModel
import app.media.showToast
import com.telvatix.elibrary.android.features.contact.ContactActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactListResultHandler(
    private val activity: ContactActivity
) : (ContactResponseModel?) -> Unit {

    override fun invoke(response: ContactResponseModel?) {

        // A null response or a null status does not take this branch. It falls through to the list
        // path, where the null-safe chain does nothing if data is missing.
        if (response?.status == false) {

            activity.showToast(response.message)

            CoroutineScope(Dispatchers.IO).launch {
                delay(500L)
                withContext(Dispatchers.Main) {
                    // The activity may have been destroyed during the delay, so the refresh is
                    // skipped in that case.
                    if (!activity.isDestroyed) {
                        try {
                            activity.refresher.refresh()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            return
        }

        response
            ?.data
            ?.contactList
            ?.let { dto ->
                val items =
                    listOf(
                        dto.companyName,
                        dto.address,
                        dto.phoneNumber,
                        dto.mobilePhone,
                        dto.website,
                        dto.email,
                        dto.lineID,
                        dto.twitter,
                        dto.instagram,
                        "1.22.9"
                    )

                val adapter = activity.adapter
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.h(adapter.items.size)
            }
    }
}
