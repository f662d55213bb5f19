/*
 * Routes a click to one of two screens chosen by kind. Kind 0 treats target as a
 * BookDetailsFragment and asks its listener to download the current book. Any other kind treats
 * target as an OtpActivity and shows a short toast. Target is cast on each click, so pairing a
 * kind with the wrong object type fails with ClassCastException at click time, not at
 * construction.
 */
package app.library.details;

import bookdetails.BookDetailsFragment;
import android.view.View;

import app.content2.ContentModel;
import app.media.ActivityExtensionsKt;
import com.telvatix.elibrary.android.features.otp.OtpActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BookDetailsFragment fragment = (BookDetailsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ContentModel firstDetails = fragment.bookDetails;
                // Newspapers and magazines are skipped. A null bookDetails yields null here, which
                // equals neither string, so it passes both checks and is stopped only by the null
                // test below.
                if (!Intrinsics.areEqual(firstDetails != null ? firstDetails.getContentType() : null, "newspaper")) {
                    ContentModel secondDetails = fragment.bookDetails;
                    if (!Intrinsics.areEqual(secondDetails != null ? secondDetails.getContentType() : null, "magazine")) {
                        ContentModel book = fragment.bookDetails;
                        if (book != null) {
                            LibraryActionListener libraryActionListener = fragment.listener;
                            if (libraryActionListener == null) {
                                // This call throws, so a missing listener never reaches the
                                // download call.
                                Intrinsics.throwUninitializedPropertyAccessException("listener");
                                libraryActionListener = null;
                            }
                            // The download request carries the book's category id, license type
                            // and category name, read from the same bookDetails that passed the
                            // checks above.
                            libraryActionListener.onDownloadContent(book.getCategoryId(), book.getLicenseType(), book.getCategoryName());
                            break;
                        }
                    }
                }
                break;
            default:
                OtpActivity otpActivity = (OtpActivity) target;
                Intrinsics.checkNotNullParameter(otpActivity, "this$0");
                ActivityExtensionsKt.showToast(otpActivity, "request otp", 0, android.widget.Toast.LENGTH_SHORT);
                break;
        }
    }
}
