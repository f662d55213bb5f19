/*
 * Builds the library page title and a grid column count, and puts together confirmation and alert
 * dialogs from string resources, passing the caller's callbacks on. The title helpers read the
 * stored user address and a profile parsed from the session key. The dialog helpers only resolve
 * text and hand display to showTwoButtonDialog, showSingleButtonDialog or AlertDialogs. Some
 * methods catch every Throwable, print it and fall back to -1, an empty string or no dialog, while
 * the rest let exceptions reach the caller.
 */
package app.belnotra

import android.content.Context
import app.host.HostActivity
import app.content.MediaType
import app.dialog.AlertDialogs
import app.files.SessionUtils
import app.listeners.showSingleButtonDialog
import app.listeners.showTwoButtonDialog
import app.media.StringUtils
import app.rental.ui.CallbackInvoker
import app.rental.ui.DialogRetryAction
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

object DialogUtils {

    /**
     * Returns -1 if anything throws, including a zero grid_layout_span that makes the division
     * fail. 24 is subtracted from the smallest screen width before j6_2.b, so 360 becomes 336, and
     * integer division drops any remainder.
     */
    fun calculateGridColumns(context: Context): Int {
        return try {
            val columnWidth = context.resources.getInteger(R.integer.grid_layout_span)
            val maxPadding = 24
            val smallestScreenWidthDp = context.resources.configuration.smallestScreenWidthDp
            val availableWidth = smallestScreenWidthDp - maxPadding
            j6_2.b(availableWidth) / columnWidth
        } catch (e: Throwable) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * The title is the user address, or the library tab string when the address is null or empty.
     * It gets the trial-prefix format only when planType is exactly "trial"; a null profile keeps
     * the plain title.
     */
    fun getLibraryTitle(context: Context): String {
        return try {
            val address = SessionUtils.getUserAddress()
            val title = if (address.isNullOrEmpty()) {
                context.resources.getString(R.string.main_tab_library)
            } else address
            val profile = StringUtils.parseUserProfile(SessionUtils.getSessionKey())
            if (profile?.planType == "trial") {
                context.resources.getString(R.string.library_page_title_with_trial_prefix, title)
            } else title
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Here the address only picks the branch. With no address, src is returned, or the tab string
     * if src is empty. With an address, the result is the profile's address line2, or empty when
     * any link in that chain is null. Errors fall through to the empty return.
     */
    fun resolveLibraryTitle(context: Context, src: String): String {
        try {
            val default = context.resources.getString(R.string.main_tab_library)
            val address = SessionUtils.getUserAddress()
            return if (address.isNullOrEmpty()) {
                src.ifEmpty { default }
            } else {
                val profile = StringUtils.parseUserProfile(SessionUtils.getSessionKey())
                profile?.address?.line2 ?: ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic fun showAddContentDialog(context: Context, title: String, timeLimitInSec: Long, contentType: MediaType, action: () -> Unit) {
        try {
            // Header is chosen by the content type's position in MediaType
            val header = when (contentType.ordinal) {
                // Ordinals 0 and 2 share the podcast header and 3 gets the video header, so
                // reordering MediaType's constants changes which header each type shows.
                0, 2 -> {context.getString(R.string.dialog_add_podcast_header)}
                3 -> {context.getString(R.string.dialog_add_video_header)}
                else -> {context.getString(R.string.dialog_add_license_header)}
            }
            // The description formats title and j6_2.d(timeLimitInSec) into two placeholders.
            val description = context.getString(
                R.string.dialog_add_license_desc,
                title,
                j6_2.d(timeLimitInSec)
            )
            val okButton = context.getString(R.string.dialog_rent)
            val cancelButton = context.getString(R.string.dialog_cancel)
            showTwoButtonDialog(
                context,
                header,
                description,
                okButton,
                cancelButton,
                action
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun showCancelBookingDialog(context: Context, filled: Int, max: Int, action: () -> Unit) {
        try {
            val title = context.getString(R.string.Booking_ModalCancelBookingTitle)
            // filled and max fill the two format placeholders of this string, in that order.
            val desc = context.getString(R.string.Booking_ModalCancelBookingBtn, filled, max)
            val okButton = context.getString(R.string.Action_ConfirmBtn)
            val cancelButton = context.getString(R.string.Booking_ModalCancelBtn)
            showTwoButtonDialog(context, title, desc, okButton, cancelButton, action)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun showRootDeviceDialog(context: Context, action: () -> Unit) {
        try {
            // The title and message are literal Thai text rather than resources, so they ignore
            // the app locale; the action is wrapped in DialogRetryAction.
            AlertDialogs.showPositiveDialog(
                context,
                "แจ้งเตือนความปลอดภัย จากระบบ",
                "เราตรวจพบว่าอุปกรณ์นี้ \nมีการดัดแปลงระบบปฏิบัติการ (Root) \nโปรดตรวจสอบและแก้ไขอุปกรณ์ของคุณก่อน \nถึงจะสามารถใช้งานแอพพลิเคชั่นนี้ได้",
                false,
                R.font.bai_jamjuree_light,
                DialogRetryAction(action)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * There is no try/catch here, so failures while resolving strings or showing the dialog reach
     * the caller.
     */
    fun showForceOnlineDialog(activity: MainActivity, action: () -> Unit) {
        val title = activity.getString(R.string.dialog_oops_title)
        val description = activity.getString(R.string.dialog_force_online_subtitle)
        showSingleButtonDialog(
            activity, title, description, false,
            DialogRetryAction(action))
    }

    @JvmStatic fun showLocationDialog(context: Context, enable: () -> Unit, cancel: (() -> Unit)?) {
        val title = context.getString(R.string.dialog_enable_location_title)
        val description = context.getString(R.string.Alert_locationServices)
        val okButton = context.getString(R.string.Action_OKBtn)
        val cancelButton = context.getString(R.string.dialog_cancel)
        // cancel may be null and is passed on unchanged beside enable.
        AlertDialogs.showConfirmDialog(context, title, description, okButton, cancelButton,
            R.font.bai_jamjuree_light, enable, cancel)
    }

    @JvmStatic fun showRegisterDialog(activity: HostActivity, username: String, action: () -> Unit) {
        val title = activity.resources.getString(R.string.RegisterModal_Title)
        val desc = activity.resources.getString(R.string.RegisterModal_Description, username)
        val okButton = activity.getString(R.string.dialog_ok)
        val cancelButton = activity.getString(R.string.dialog_cancel)
        // The action is handed over wrapped in CallbackInvoker.
        showTwoButtonDialog(activity, title, desc, okButton, cancelButton, CallbackInvoker(action))
    }

    fun showReturnEbookDialog(context: Context, name: String, action: () -> Unit) {
        val title = context.getString(R.string.BookShelf_ModalReturn)
        // The three return dialogs differ only in this English prefix, which is concatenated
        // rather than taken from resources.
        val desc = "Ebook $name"
        val okButton = context.getString(R.string.dialog_return)
        val cancelButton = context.getString(R.string.dialog_cancel)
        showTwoButtonDialog(context, title, desc, okButton, cancelButton) { action() }
    }

    fun showReturnPodcastDialog(context: Context, title: String, action: () -> Unit) {
        val header = context.getString(R.string.BookShelf_ModalReturn)
        val desc = "Podcast $title"
        val okButton = context.getString(R.string.dialog_return)
        val cancelButton = context.getString(R.string.dialog_cancel)
        showTwoButtonDialog(context, header, desc, okButton, cancelButton) { action() }
    }

    fun showReturnVideoDialog(context: Context, title: String, action: () -> Unit) {
        val header = context.getString(R.string.BookShelf_ModalReturn)
        val desc = "Video $title"
        val okButton = context.getString(R.string.dialog_return)
        val cancelButton = context.getString(R.string.dialog_cancel)
        showTwoButtonDialog(context, header, desc, okButton, cancelButton) { action() }
    }
}
