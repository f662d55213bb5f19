/*
 * Restores the reader's saved position by passing the activity and its savedState to restoreState.
 * savedState is read when the runnable runs, not when it is created.
 */
package epub.reader;

import kotlin.jvm.internal.Intrinsics;

import com.melnetec.ebookreader.epub.EpubActivity;

public final class PostLayoutRunnable implements Runnable {
    public final EpubActivity activity;

    public PostLayoutRunnable(EpubActivity epubActivity) {
        this.activity = epubActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultState = EpubActivity.DEFAULT_STATE;
        EpubActivity epubActivity = this.activity;
        Intrinsics.checkNotNullParameter(epubActivity, "this$0");
        epubActivity.restoreState(epubActivity, epubActivity.savedState);
    }
}
