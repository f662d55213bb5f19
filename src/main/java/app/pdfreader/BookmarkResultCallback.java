/*
 * After the bookmark screen closes, sets bookmarkReturned on a RESULT_OK result and may jump the
 * PDF view to the returned page; any other result code calls onBookmarkCanceled instead, and
 * afterBookmarkResult runs last in both cases.
 */
package app.pdfreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.barteksc.pdfviewer.PDFView;
import com.melnetec.ebookreader.pdf.PdfActivity;

import layout.PdfViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of the bookmark screen and jumps to the chosen page
 * when it belongs to the open book.
 */
public final class BookmarkResultCallback implements ActivityResultCallback {
	public final PdfActivity activity;


	public BookmarkResultCallback(PdfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(Object o) {
		ActivityResult result = (ActivityResult) o;
		if (result.getResultCode() == Activity.RESULT_OK) {
			activity.bookmarkReturned = true;
			Intent data = result.getData();
			if (data != null) {
				Bundle extras = data.getExtras();
				// The page is used only when the returned "book-id" equals activity.bookId;
				// areEqual also counts two nulls as equal.
				if (extras != null && Intrinsics.areEqual(extras.getString("book-id"), activity.bookId)) {
					// A missing "bookmark-page" defaults to -1, so any negative page means no
					// jump.
					int i = extras.getInt("bookmark-page", -1);
					if (i >= 0) {
						PdfViewBinding binding = activity.binding;
						((PDFView) binding.pdfView).jumpTo(i);
					}
				}
			}
		} else {
			activity.onBookmarkCanceled();
		}

		activity.afterBookmarkResult();
	}
}
