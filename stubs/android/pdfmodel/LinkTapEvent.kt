// Stand-in for AndroidPdfViewer's LinkTapEvent (the PDF viewer is not served here; the first
// commit names it pdfmodel.LinkTapEvent), written from its callers: a tapped link, to a web
// address or to a page of the document.
package pdfmodel

class LinkTapEvent(val uri: String?, val destPageIdx: Int?)
