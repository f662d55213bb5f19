/*
 * Three listeners for TextConfirmDialog's password layout, all working through a
 * PasswordFieldBinding. The keyboard's Done and the confirm button end in the same place, because
 * the editor listener only clicks btnConfirm and ActionClickListener does the confirming. The
 * toggle keeps its state in the dialog's isPasswordHidden, so that state lasts from one tap to the
 * next.
 */
package app.dialog

import android.text.method.HideReturnsTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.PasswordFieldBinding
import app.ui.PasswordMaskTransformation
import com.telvatix.elibrary.android.R

/**
 * The keyboard's Done action on the password field confirms, like a tap on the confirm button.
 */
class EditorActionListener(private val binding: PasswordFieldBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        binding.btnConfirm.performClick()
        return true
    }
}

/**
 * The confirm button hands the typed password to the host's OnConfirmListener and closes the
 * dialog.
 */
class ActionClickListener(
    private val binding: PasswordFieldBinding,
    private val kind: Int,
    private val dialog: TextConfirmDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null callback still closes the dialog. The text is passed as typed, including an empty
        // string.
        dialog.callback?.onConfirm(binding.editPassword.text.toString())
        dialog.dismiss()
    }
}

/**
 * The eye button shows or masks the password and swaps its icon; isPasswordHidden is flipped
 * after each tap.
 */
class PasswordToggleClickListener(
    private val dialog: TextConfirmDialog,
    private val kind: Int,
    private val binding: PasswordFieldBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = binding.root.context
        // With isPasswordHidden true, the field gets PasswordMaskTransformation and the visible
        // icon; with false, it gets HideReturnsTransformationMethod and the invisible icon. The
        // flag then flips, so taps alternate between the two.
        if (dialog.isPasswordHidden) {
            binding.btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_password_visible))
            binding.editPassword.transformationMethod = PasswordMaskTransformation()
        } else {
            binding.btnTogglePassword.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_password_invisible))
            binding.editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        dialog.isPasswordHidden = !dialog.isPasswordHidden
        // Keeps the cursor at the end of the text.
        binding.editPassword.setSelection(binding.editPassword.text?.length ?: 0)
    }
}
