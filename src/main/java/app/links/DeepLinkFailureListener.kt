/*
 * A failure callback for reading a dynamic link: it logs the exception and passes the launching
 * intent's data URI, which may be null, to the activity's own deep-link handling.
 */
package app.links

import com.google.android.gms.tasks.OnFailureListener
import com.telvatix.elibrary.android.features.deeplink.SchemeActivity

/** No dynamic link could be read: the launching intent's own link is handled instead. */
class DeepLinkFailureListener(private val activity: SchemeActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        activity.handleDeepLink(activity.intent.data)
    }
}
