// Stand-in for AndroidPdfViewer's link handler interface (the PDF viewer is not served here; the
// first commit names it pdflink.LinkTapHandler): told of each tapped link.
package pdflink

import pdfmodel.LinkTapEvent

interface LinkTapHandler {
    fun onLinkTapped(event: LinkTapEvent)
}
