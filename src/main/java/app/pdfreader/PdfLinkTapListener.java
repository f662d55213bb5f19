package app.pdfreader;

import com.melnetec.ebookreader.pdf.PdfActivity;

import pdflink.DefaultLinkTapHandler;
import pdflink.LinkTapHandler;

import pdfmodel.LinkTapEvent;

/**
 * Flags a tapped link on the activity, then passes the tap on to the link handler.
 */
public final class PdfLinkTapListener implements LinkTapHandler {
	public final PdfActivity activity;
	public final DefaultLinkTapHandler linkHandler;


	public PdfLinkTapListener(PdfActivity activity, DefaultLinkTapHandler linkHandler) {
		this.activity = activity;
		this.linkHandler = linkHandler;
	}

	@Override
	public void onLinkTapped(LinkTapEvent link) {
		// Set before delegating, so the flag is already true while the handler runs.
		activity.linkTapped = true;
		linkHandler.onLinkTapped(link);
	}
}
