/*
 * A confirm dialog carries its title, message, emphasized phrase and icon in its arguments.
 * newInstance writes them, onCreate reads them into fields, and onViewCreated fills the inflated
 * layout and tints it with colors from session preferences. Confirm calls the listener and then
 * closes the dialog; Cancel just dismisses. The listener is the host only when the host implements
 * ConfirmListener.
 */
package app.listeners

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import app.media.NetworkUtils
import app.media.highlightText
import app.media.parseColorOrNull
import app.session.SessionPrefs
import app.ui.binding.DialogCatalogPollDetailsBinding
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import androidx.core.content.res.ResourcesCompat

class MessageDialogFragment : DialogFragment() {

    private var titleText = ""
    private var messageText = ""
    private var emphasizedText = ""
    private var iconId = DEFAULT_INT

    private var binding: DialogCatalogPollDetailsBinding? = null

    var listener: ConfirmListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ConfirmListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.apply {
            getString(KEY_EMPHASIZE)?.let {
                emphasizedText = it
            }
            getString(KEY_MESSAGE)?.let {
                messageText = it
            }
            getString(KEY_TITLE)?.let {
                titleText = it
            }
            // A missing icon reads as 0, the same as DEFAULT_INT, so no icon is drawn.
            iconId = getInt(KEY_ICON, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogCatalogPollDetailsBinding.inflate(inflater, container, false).let { b ->
            binding = b
            b.root
        }
    }

    /**
     * The binding is cleared with the view so it does not outlive it; onCreateView sets it again
     * before the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removing the window background leaves the layout's own tinted background as the only one
        // visible.
        dialog?.window?.setBackgroundDrawable(null)

        val b = binding!!

        // Example: a smallest width of 360dp minus two 26dp margins gives 308, which is passed to
        // j6_2.b to set the title width. Any failure is printed, and the width keeps its layout
        // value.
        try {
            val horizMargin = 26
            val textWidth = (resources.configuration.smallestScreenWidthDp) - (horizMargin * 2)
            b.txtDialogTitle.width = j6_2.b(textWidth)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        b.btnCancel.setOnClickListener {
            dismiss()
        }

        // The listener is called before the dialog is cancelled and dismissed.
        b.btnConfirm.setOnClickListener {
            listener?.onConfirm()
            requireDialog().apply {
                cancel()
                dismiss()
            }
        }

        b.txtDialogTitle.text = titleText

        // The emphasized phrase is highlighted in colorSecondary inside the message; with no
        // phrase the message is set as is.
        b.txtDialogMessage.text = if (emphasizedText.isNotEmpty()) {
            highlightText(ResourcesCompat.getColor(resources, R.color.colorSecondary, null), messageText, emphasizedText)
        } else {
            messageText
        }

        // The icon is drawn above the title text.
        if (iconId != DEFAULT_INT) {
            b.txtDialogTitle.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0)
        }

        // Each preference color is applied only when it parses. The first tints the layout
        // background. The second colors both texts, and in dark mode only, the confirm button.
        SessionPrefs.getPref("pref_color_grey_8").parseColorOrNull()?.apply {
            b.layout.background.colorFilter = PorterDuffColorFilter(
                toInt(), PorterDuff.Mode.SRC_ATOP
            )
        }
        SessionPrefs.getPref("pref_color_grey_1").parseColorOrNull()?.apply {
            val color1 = toInt()
            b.txtDialogMessage.setTextColor(color1)
            b.txtDialogTitle.setTextColor(color1)
            if (NetworkUtils.isDarkMode(requireContext())) {
                b.btnConfirm.setTextColor(color1)
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object Factory {

        private const val KEY_TITLE = "dialog-title"
        private const val KEY_MESSAGE = "dialog-message"
        private const val KEY_EMPHASIZE = "dialog-emphasized-text"
        private const val KEY_ICON = "dialog-icon-id"
        private const val DEFAULT_INT = 0

        fun newInstance(
            title: String,
            message: String,
            emphasizedText: String? = null,
            @DrawableRes iconId: Int = DEFAULT_INT
        ) =
            MessageDialogFragment().also { f ->
                f.arguments = Bundle().apply {
                    // A null emphasizedText is stored as null, so onCreate leaves the field empty
                    // and no highlighting happens.
                    putString(KEY_EMPHASIZE, emphasizedText)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_TITLE, title)
                    putInt(KEY_ICON, iconId)
                }
            }

    }
}
