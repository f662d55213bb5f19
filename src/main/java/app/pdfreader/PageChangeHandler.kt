/*
 * Stores whether a page change was requested and, if so, moves the PDF view to that page. The view
 * gets the page number minus one, so page 5 jumps to index 4.
 */
package app.pdfreader

import com.github.barteksc.pdfviewer.PDFView
import com.melnetec.ebookreader.pdf.PdfActivity

internal class PageChangeHandler(
    private val activity: PdfActivity
) : (Int, Boolean) -> Unit {

    override fun invoke(page: Int, pageChanged: Boolean) {
        activity.pageChangeRequested = pageChanged
        if (pageChanged) {
            (activity.binding.pdfView as PDFView).jumpTo(page - 1)
        }
    }
}
