// Stand-in for AndroidPdfViewer's default link handler (the PDF viewer is not served here; the
// first commit names it pdflink.DefaultLinkTapHandler): a link to a page jumps there, a link to a
// web address opens it in another app.
package pdflink

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.github.barteksc.pdfviewer.PDFView
import pdfmodel.LinkTapEvent

open class DefaultLinkTapHandler(private val pdfView: PDFView) : LinkTapHandler {
    override fun onLinkTapped(event: LinkTapEvent) {
        val uri = event.uri
        val page = event.destPageIdx
        if (uri != null) {
            try {
                pdfView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (page != null) {
            pdfView.jumpTo(page)
        }
    }
}
