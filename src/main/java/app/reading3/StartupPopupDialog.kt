/*
 * Shows a popup image whose text close button stays disabled until a countdown runs out. onCreate
 * takes the image path from the arguments, and onCreateView builds the binding by hand, failing at
 * once on a missing child view. onViewCreated then styles the button, loads the image, sets the
 * button to a disabled count of 3 and creates the timer only for a non-empty path. onStart starts
 * that timer, and onDestroyView cancels it and clears the binding the timer writes through.
 */
package app.reading3

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.media.loadImage
import app.media.parseColorOrNull
import app.session.SessionPrefs
import com.google.android.gms.internal.measurement.j6_2 as j6
import com.telvatix.elibrary.android.R
import he.CarouselBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog with a startup popup image and a countdown close button.
 */
class StartupPopupDialog : DialogFragment() {

    /**
     * Set only when all three child views are found; cleared in onDestroyView, after which the
     * timer's runCatching absorbs the failed !!.
     */
    var binding: CarouselBinding? = null
    var countdownTimer: PopupCountdownTimer? = null
    var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or null argument leaves imagePath null, which later means no timer is created.
        arguments?.getString(Args.DIALOG_POPUP_IMAGE)?.let {
            imagePath = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned view itself.
        val view = inflater.inflate(R.layout.dialog_startup_popup, container, false)
        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as ImageButton?
        if (btnClose != null) {
            missingId = R.id.btnCountdownClose
            val btnCountdownClose = ViewBindings.findChildViewById<View>(view, R.id.btnCountdownClose) as Button?
            if (btnCountdownClose != null) {
                missingId = R.id.imgReaderPopup
                val imgReaderPopup = ViewBindings.findChildViewById<View>(view, R.id.imgReaderPopup) as ImageView?
                if (imgReaderPopup != null) {
                    // Assumes the layout's root is a FrameLayout; any other root type throws
                    // ClassCastException here.
                    val layout = view as FrameLayout
                    this.binding = CarouselBinding(layout, btnClose, btnCountdownClose, imgReaderPopup, 2)
                    return layout
                }
            }
        }
        // missingId names the first view not found: if btnClose exists but btnCountdownClose does
        // not, it was already advanced to btnCountdownClose.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks from writing to the views once the binding is cleared.
        countdownTimer?.cancel()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The timer starts 400 ms after start, on the main thread. When there is no image path
        // there is no timer, so the countdown button stays disabled.
        CoroutineScope(Dispatchers.IO).launch {
            delay(400)
            withContext(Dispatchers.Main) {
                countdownTimer?.start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null background removes the window's default frame so only the layout's own drawing
        // shows.
        dialog?.window?.setBackgroundDrawable(null)

        // A failure here only skips the width change; colour setup and image loading still run.
        runCatching {
            val metrics: DisplayMetrics = resources.displayMetrics
            val awidth = metrics.widthPixels - j6.b(16)
            (binding!!.btnCountdownClose as Button).width = awidth
        }.onFailure {
            it.printStackTrace()
        }

        kotlin.runCatching {
            val binding = this.binding!!
            val prefs = SessionPrefs
            // Each colour is applied only when its preference parses as a colour. Otherwise the
            // default styling stays.
            val grey1 = parseColorOrNull(prefs.getString("pref_color_grey_7"))
            // SRC_ATOP tints only the background's opaque pixels, keeping the drawable's shape.
            grey1?.let { (binding.btnCountdownClose as Button).background.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }

            val grey5 = parseColorOrNull(prefs.getString("pref_color_grey_2"))
            grey5?.let { (binding.btnCountdownClose as Button).setTextColor(it) }
        }.onFailure {
            it.printStackTrace()
        }

        // Read once so the image load and the timer decision use the same value.
        val path = imagePath
        val binding = this.binding!!

        (binding.imgReaderPopup as ImageView).loadImage(
            url = path ?: "",
            widthPx = j6.b(20),
        )

        (binding.btnCountdownClose as Button).text = getString(R.string.dialog_countdown_close, 3)
        (binding.btnCountdownClose as Button).isEnabled = false

        // A null or empty path leaves countdownTimer null, so the button keeps its disabled count
        // of 3.
        if (path?.isNotEmpty() == true) {
            countdownTimer = PopupCountdownTimer(this)
        }

        // Assign click events
        (binding.btnCountdownClose as Button).setOnClickListener {
            // With no dialog attached, the click does nothing.
            dialog?.dismiss()
        }

        (binding.btnClose as ImageButton).setOnClickListener {
            // Forwards through performClick so both controls end in the same dismiss listener.
            binding.btnCountdownClose.performClick()
        }
    }

    /**
     * Callers put the popup image path in the fragment arguments under this key.
     */
    object Args {

        const val DIALOG_POPUP_IMAGE = "dialog-popup-image"
    }

    companion object {

        const val ZERO = 0
    }
}
