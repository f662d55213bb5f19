/*
 * Dispatches a view click to one of three handlers chosen by kind. Each handler casts the two
 * stored objects to the types it expects. Kind 0 passes a waiting item's book fields to the
 * waiting item holder's listener. Kind 1 marks the ascending WaitingAmount sort button as selected
 * in the sorting dialog and reports that sort. Any other kind passes a PDF bookmark's page and
 * book id to the bookmark holder's listener. The caller must pair each kind with matching objects,
 * or the cast fails with a ClassCastException at click time.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.binding.FilterBinding;
import app.kiosk3.SortingDialogFragment;
import app.library.model.LibrarySection;
import app.reading2.PdfBookmark;
import com.melnetec.ebookreader.pdf.bookmark.BookmarkViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1, or any other value for the bookmark branch.
     */
    public final int kind;
    /**
     * Held as Object so that one class serves every branch; each branch casts it to the holder or
     * fragment it needs.
     */
    public final Object prefs;
    public final Object source;

    public ActionClickListener(Object prefs, int kind, Object source) {
        this.kind = kind;
        this.prefs = prefs;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                WaitingItemViewHolder waitingItemViewHolder = (WaitingItemViewHolder) this.prefs;
                LibrarySection.BookModel bookModel = (LibrarySection.BookModel) this.source;
                // Only the holder must be non-null here; a null book model is allowed, and the
                // click is still reported.
                Intrinsics.checkNotNullParameter(waitingItemViewHolder, "this$0");
                String licenseType = null;
                String rentalStatus;
                String contentId;
                String title;
                Long expireDate;
                // Each field read is guarded on its own, so a null bookModel reaches the listener
                // with all five arguments null.
                if (bookModel != null) {
                    rentalStatus = bookModel.getRentalStatus();
                } else {
                    rentalStatus = null;
                }
                if (bookModel != null) {
                    contentId = bookModel.getContentId();
                } else {
                    contentId = null;
                }
                if (bookModel != null) {
                    title = bookModel.getTitle();
                } else {
                    title = null;
                }
                if (bookModel != null) {
                    expireDate = bookModel.getExpireDate();
                } else {
                    expireDate = null;
                }
                if (bookModel != null) {
                    licenseType = bookModel.getLicenseType();
                }
                // The argument order differs from the read order: content id, license type, title,
                // expiry date, then rental status.
                waitingItemViewHolder.getListener().onWaitingItemClick(contentId, licenseType, title, expireDate, rentalStatus);
            } break;
            case 1: {
                SortingDialogFragment sortingDialogFragment = (SortingDialogFragment) this.prefs;
                FilterBinding filterBinding = (FilterBinding) this.source;
                int defaultFlags = SortingDialogFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(sortingDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(filterBinding, "$this_apply");
                // The previously highlighted button gets its unselected colours back; this is null
                // until a first sort button has been chosen.
                TextView textView = sortingDialogFragment.selectedView;
                if (textView != null) {
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#272727")));
                    textView.setTextColor(Color.parseColor("#E3E3E3"));
                }
                // The new selection takes the reset text colour as its background, which inverts
                // the look of the unselected buttons.
                filterBinding.bookAscBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E3E3E3")));
                filterBinding.bookAscBtn.setTextColor(-16777216);
                // Stored so that the next sort choice can reset this button.
                sortingDialogFragment.selectedView = filterBinding.bookAscBtn;
                // Key and direction are written to the fragment before the listener is told, so
                // the fragment already holds the new sort if the listener reads it back.
                sortingDialogFragment.sortKey = "WaitingAmount";
                Boolean bool = Boolean.TRUE;
                sortingDialogFragment.ascending = bool;
                SortingDialogFragment.SortFilterListener sortFilterListener = sortingDialogFragment.listener;
                // Without a listener, the choice is only kept in the fragment's fields.
                if (sortFilterListener != null) {
                    sortFilterListener.onSortSelected("WaitingAmount", bool);
                }
            } break;
            default: {
                BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) this.prefs;
                PdfBookmark pdfBookmark = (PdfBookmark) this.source;
                int defaultIndex = BookmarkViewHolder.DEFAULT_INDEX;
                // Both the holder and the bookmark must be non-null, or checkNotNullParameter
                // throws.
                Intrinsics.checkNotNullParameter(bookmarkViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(pdfBookmark, "$bookmark");
                int pageBookmark = pdfBookmark.pageBookmark;
                String bookId = pdfBookmark.bookId;
                // Only the page number and book id are passed on, not the bookmark object itself.
                bookmarkViewHolder.getListener().selectBookmark(pageBookmark, bookId);
            } break;
        }
    }
}
