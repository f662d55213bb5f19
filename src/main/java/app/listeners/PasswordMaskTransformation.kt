/*
 * Masks password text by reporting every character as a bullet while keeping the real length. Null
 * input is treated as empty, and subsequences are masked too.
 */
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View

class PasswordMaskTransformation : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence = MaskedText(source ?: "")

    inner class MaskedText(val text: CharSequence) : CharSequence by text {
        override fun get(index: Int) = "\u25CF".toCharArray()[0]
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = MaskedText(text.subSequence(startIndex, endIndex))
    }
}
