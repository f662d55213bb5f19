/*
 * Carries the settings used to open an EPUB. They are copied once from a mutable builder into
 * read-only fields. Callers fill an EpubLaunchParamsBuilder, which needs only a Context, and pass
 * it to the constructor.
 */
package epub.reader

import android.content.Context
import android.net.Uri

class EpubLaunchParams(builder: EpubLaunchParamsBuilder) {

    val uri: Uri? = builder.uri
    val coverImage: String? = builder.coverImage
    val bookId: String? = builder.bookId
    val checkDetection: Boolean = builder.checkDetection
    val colorPrimary: String? = builder.colorPrimary
    val context: Context = builder.context
    val passphrase: String? = builder.passphrase
    /**
     * advanceMenu and leftHandUser do not read the builder, so they are always false.
     */
    val advanceMenu: Boolean = false
    val leftHandUser: Boolean = false
    val fourTheme: Boolean= builder.fourTheme
    val startupPopupImage: Boolean=builder.startupPopupImage
    val expireDate: Long = builder.expireDate

    class EpubLaunchParamsBuilder(val context: Context) {
        var uri: Uri? = null
        var coverImage: String? = null
        var bookId: String? = null
        var checkDetection: Boolean = false
        var colorPrimary : String?=null
        var passphrase : String?=null
        var startupPopupImage : Boolean =false
        /**
         * expireDate stays 0 when the caller does not set it.
         */
        var expireDate : Long =0
        /**
         * fourTheme defaults to true, while the other flags default to false.
         */
        var fourTheme : Boolean=true

    }
}
