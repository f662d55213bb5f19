/*
 * Masks password text by wrapping the source in a character sequence of equal length whose every
 * character is a bullet; subsequences stay masked because they are wrapped again. A null source
 * masks as empty.
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View

class PasswordMaskTransformation : PasswordTransformationMethod() {

    private val bullet = "\u25cf"

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        return MaskedText(source ?: "")
    }

    inner class MaskedText(val text: CharSequence) : CharSequence {
        override val length: Int get() = text.length
        override fun get(index: Int): Char = bullet.toCharArray()[0]
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            MaskedText(text.subSequence(startIndex, endIndex))
    }
}
