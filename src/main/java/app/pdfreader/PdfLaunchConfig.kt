/*
 * Gathers reader options in a Builder and starts the PDF activity with them as intent extras. The
 * caller sets the Builder's fields, passes it to the constructor, which copies each value once,
 * and then calls launch. Launch does nothing if there is no file URI or the URI has no path, and
 * before every start it resets the left-hand preference to false.
 */
package app.pdfreader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.extensions.putBooleanPref
import com.melnetec.ebookreader.pdf.PdfActivity
import java.util.UUID

internal class PdfLaunchConfig(builder: PdfLaunchConfig.Builder) {
    private val context: Context
    private val bookId: String?
    private val fileUri: Uri?
    private val decryptKey: String?
    private val expireDate: Long
    private val colorPrimary: String?
    private val colorPrimaryPdf: String?
    private val checkDetection: Boolean
    private val readerFourTheme: Boolean
    private val startupPopupImage: Boolean

    init {
        context = builder.context
        fileUri = builder.fileUri
        bookId = builder.bookId
        checkDetection = builder.checkDetection
        colorPrimaryPdf = builder.colorPrimaryPdf
        decryptKey = builder.decryptKey
        colorPrimary = builder.colorPrimary
        readerFourTheme = builder.readerFourTheme
        startupPopupImage = builder.startupPopupImage
        expireDate = builder.expireDate
    }

    /**
     * Mutable holder for the launch options. readerFourTheme is fixed at true and callers cannot
     * change it.
     */
    class Builder(context: Context) {
        internal val context: Context
        internal var fileUri: Uri? = null
        internal var bookId: String? = null
        internal var decryptKey: String? = null
        /**
         * Stays zero unless the caller sets it, and is sent as the long extra "expire-date".
         */
        internal var expireDate: Long = 0
        internal var colorPrimary: String? = null
        internal var colorPrimaryPdf: String? = null
        internal var checkDetection: Boolean = false
        internal val readerFourTheme: Boolean = true
        internal var startupPopupImage: Boolean = false

        init {
            this.context = context
        }
    }

    fun launch() {
        val fileUri = fileUri ?: return
        val fileUriPath = fileUri.path ?: return
        // A missing id is replaced by a random UUID, so two launches without an id get different
        // ids.
        val bookId = bookId ?: UUID.randomUUID().toString()
        // Because every launch resets this preference, the tap handlers start with next page on
        // the right and previous page on the left.
        context.putBooleanPref("elibrary-pdf-preference", "pref_left_hand_user", false)
        Intent(context, PdfActivity::class.java).apply {
            val bundle = Bundle().apply {
                putString("color-primary", colorPrimary)
                putString("pdf-decrypt-key", decryptKey)
                putString("book-id", bookId)
                putBoolean("checkDetectionPdf", checkDetection)
                putString("getColorPrimaryPdf", colorPrimaryPdf)
                putBoolean("reader-four-theme", readerFourTheme)
                putBoolean("startup-popup-image", startupPopupImage)
                putParcelable("pdf-file-uri", fileUri)
            }
            // The expiry goes directly on the intent while the other values travel in the bundle;
            // putExtras merges both into one set of extras.
            putExtra("expire-date", expireDate)
            putExtras(bundle)
            context.startActivity(this)
        }
    }
}
