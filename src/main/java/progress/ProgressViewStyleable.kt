/*
 * The getter returns the generated attribute array that obtainStyledAttributes takes when reading
 * a ProgressView's XML attributes.
 */
package progress

import com.telvatix.elibrary.android.R

/** The attribute set ProgressView reads (res/values/attrs.xml, declare-styleable ProgressView). */
object ProgressViewStyleable {
    val progressView: IntArray get() = R.styleable.ProgressView
}
