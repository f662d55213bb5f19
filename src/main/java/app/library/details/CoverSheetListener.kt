/*
 * Callback for showing a cover sheet anchored on an ImageView, given optional images, title,
 * author and content id.
 */
package app.library.details

import android.widget.ImageView
import java.util.ArrayList

interface CoverSheetListener {
    fun showCoverSheet(
        images: ArrayList<Any>?,
        title: String?,
        author: String?,
        contentId: String?,
        view: ImageView
    )
}
