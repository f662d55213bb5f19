/*
 * Shows a password-entry confirmation dialog as a DialogFragment. newInstance packs font, title,
 * message and button text into arguments, and onCreate reads them back into fields. onCreateView
 * inflates the layout and builds a PasswordFieldBinding by hand, and onViewCreated fills in text,
 * colors, font and click listeners from that binding. The host must implement OnConfirmListener or
 * attachment fails. The binding exists only between onCreateView and onDestroyView, and onStart
 * may move focus to the empty field after a short delay.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import app.databinding.PasswordFieldBinding
import app.ui.PasswordMaskTransformation
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextConfirmDialog : DialogFragment() {
    interface OnConfirmListener {
        fun onConfirm(password: String)
    }

    var callback: OnConfirmListener? = null
    var isPasswordHidden = false

    var binding : PasswordFieldBinding? = null

    var confirmText : String = ""
    var message : String = ""
    var title : String = ""
    var roundedCorners : Boolean = false

    /**
     * Font resource id. It is -1 when the arguments carry none, and it is passed straight to
     * getFont, which runs inside a try block.
     */
    var overrideFont : Int = -1

    companion object Factory {
        const val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL

        /**
         * 建立 [TextConfirmDialog] 的新實例，並以 [Bundle] 帶入顯示參數。
         *
         * @param overrideFont       自訂字體資源 ID，設為 `-1` 則使用系統預設字型。
         * @param title              對話框主標題文字。
         * @param message            對話框內容訊息文字。
         * @param confirmText        「確認」按鈕上要顯示的文字。
         * @return 已設定好參數 (`arguments`) 並可直接呼叫 `show()` 的 [TextConfirmDialog] 實例。
         */
        fun newInstance(
            overrideFont : Int,
            title : String?,
            message : String?,
            confirmText : String?,
        ) : TextConfirmDialog {
            // The values go into arguments rather than fields so the framework restores them when
            // it recreates the fragment; onCreate copies them back.
            return TextConfirmDialog().also {
                val bundle = Bundle().apply {
                    putInt("dialog-override-font", overrideFont)
                    putString("dialog-confirm-text", confirmText)
                    putString("dialog-message", message)
                    putString("dialog-title", title)
                }
                it.arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement OnConfirmListener; otherwise attachment throws a
        // RuntimeException naming the context.
        if (context is OnConfirmListener) {
            callback = context
        } else {
            throw RuntimeException(context.toString() + " must implement " + OnConfirmListener::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing string arguments become empty strings, and a missing font becomes -1.
        arguments?.let {
            overrideFont = it.getInt("dialog-override-font", -1)
            confirmText = it.getString("dialog-confirm-text") ?: ""
            message = it.getString("dialog-message") ?: ""
            title = it.getString("dialog-title") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_text_confirm, container, false)

        // Each lookup falls back to missingView, which throws with the resource name when the
        // layout lacks that id.
        val btnCancel : TextView = v.findViewById(R.id.btnCancel) ?: missingView(v, R.id.btnCancel)
        val btnConfirm : TextView = v.findViewById(R.id.btnConfirm) ?: missingView(v, R.id.btnConfirm)
        val btnTogglePassword : ImageButton = v.findViewById(R.id.btnTogglePassword) ?: missingView(v, R.id.btnTogglePassword)
        val editPassword : EditText = v.findViewById(R.id.editPassword) ?: missingView(v, R.id.editPassword)
        // The inflated root must be a LinearLayout or this cast throws. It is passed to the
        // binding as both root and container, so the background tint in onViewCreated lands on the
        // root.
        val passwordFieldRoot : LinearLayout = v as LinearLayout
        val txtDialogMessage : TextView = v.findViewById(R.id.txtDialogMessage) ?: missingView(v, R.id.txtDialogMessage)
        val txtDialogTitle : TextView = v.findViewById(R.id.txtDialogTitle) ?: missingView(v, R.id.txtDialogTitle)

        binding = PasswordFieldBinding(
            passwordFieldRoot,
            btnCancel,
            btnConfirm,
            btnTogglePassword,
            editPassword,
            passwordFieldRoot,
            txtDialogMessage,
            txtDialogTitle
        )

        return binding?.root
    }

    private fun missingView(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released. onStart,
        // onViewCreated and the delayed focus task all dereference it with !!.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // 輸入框為空時，稍候將焦點移至輸入框
        val shouldDelay : Boolean = binding!!.editPassword.text?.trim().isNullOrEmpty()
        // The check trims first, so whitespace-only text such as "  " also counts as empty and
        // triggers the delayed focus.
        if (shouldDelay) {
            // The task runs on its own CoroutineScope, not tied to the fragment's lifecycle. It
            // waits 100 ms, then switches to Main because requestFocus and the v4_2.m call touch
            // views. If the view was destroyed meanwhile, binding!! throws and the catch prints
            // the error.
            CoroutineScope(Dispatchers.IO).launch {
                delay(100)
                withContext(Dispatchers.Main) {
                    try {
                        val dlgEdt : EditText = binding!!.editPassword
                        dlgEdt.requestFocus()
                        v4_2.m(this@TextConfirmDialog, dlgEdt)
                    } catch (e: Throwable){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the window background leaves only the layout's own drawable visible.
        dialog?.window?.setBackgroundDrawable(null)

        val binding = binding!!

        binding.txtDialogMessage.text = message
        binding.txtDialogTitle.text = title
        binding.btnConfirm.text = confirmText

        // roundedCorners is not part of the arguments bundle, so only setting the property
        // directly before onViewCreated selects the rounded mask; otherwise bg_border_mask is
        // used.
        val drawableResId = if (roundedCorners) {
            R.drawable.bg_border_mask_rounded
        } else {
            R.drawable.bg_border_mask
        }

        binding.editPassword.apply {
            background = ContextCompat.getDrawable(
                requireContext(),
                drawableResId
            )
        }

        (context as? Activity)?.also { act ->
            try {
                // The font is applied to the message text only, and only when it loads and the
                // activity is not destroyed. A lookup that throws is caught and printed, and setup
                // continues.
                var typeface = ResourcesCompat.getFont(act, overrideFont)
                if (typeface != null && !act.isDestroyed) {
                    binding.txtDialogMessage.typeface = typeface
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        try {
            // Example: a smallest width of 360 dp hands 308 to j6_2.b, and its result is set as
            // the title width, which setWidth takes in pixels.
            val smallestWidthDp : Int = resources.configuration.smallestScreenWidthDp
            binding.txtDialogTitle.width = j6_2.b(smallestWidthDp - 52)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            val primaryButtonColor : Int = ContextCompat.getColor(
                requireContext(),
                R.color.colorDialogPrimaryButton
            )
            binding.btnConfirm.setTextColor(primaryButtonColor)

            val titleColor : Int = ContextCompat.getColor(
                requireContext(),
                R.color.colorDialogTitle
            )
            binding.txtDialogTitle.setTextColor(titleColor)

            val messageColor : Int = ContextCompat.getColor(
                requireContext(),
                R.color.colorDialogMessage
            )
            binding.txtDialogMessage.setTextColor(messageColor)

            val colorDialogBg : Int = ContextCompat.getColor(
                requireContext(),
                R.color.colorDialogBg
            )
            // SRC_ATOP paints colorDialogBg only where the background drawable is already opaque,
            // so its shape and corners stay while its color changes.
            val colorFilter = PorterDuffColorFilter(colorDialogBg, PorterDuff.Mode.SRC_ATOP)
            binding.container.background?.colorFilter = colorFilter
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.editPassword.transformationMethod = PasswordMaskTransformation()
        binding.editPassword.setOnEditorActionListener(EditorActionListener(binding))

        // Each listener receives the binding and/or this fragment plus a 0x0 argument. The toggle,
        // confirm, cancel and editor-action behavior all lives in those classes.
        binding.btnTogglePassword.setOnClickListener(PasswordToggleClickListener(this, 0x0, binding))
        binding.btnConfirm.setOnClickListener(ActionClickListener(binding, 0x0, this))
        binding.btnCancel.setOnClickListener(ShareClickListener(0x0, this))
    }

}
