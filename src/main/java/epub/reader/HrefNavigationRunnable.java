/*
 * Moves the reader to the target of an href. Hrefs containing "/OEBPS/" are handed to
 * onChapterSelected. Any other href is matched against the publication's reading order, and the
 * pager jumps to the first link whose href ends with it. When nothing matches, the method does
 * nothing.
 */
package epub.reader;

import kotlin.jvm.internal.Intrinsics;

import com.melnetec.ebookreader.epub.EpubActivity;

import java.util.Iterator;

import model.publication.Link;

public final class HrefNavigationRunnable implements Runnable {
    public final EpubActivity activity;
    public final String href;

    public HrefNavigationRunnable(EpubActivity epubActivity, String href) {
        this.href = href;
        this.activity = epubActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultState = EpubActivity.DEFAULT_STATE;
        String href = this.href;
        Intrinsics.checkNotNullParameter(href, "$href");
        EpubActivity epubActivity = this.activity;
        Intrinsics.checkNotNullParameter(epubActivity, "this$0");
        // The test is case-sensitive; a match skips the reading-order search entirely.
        if (kotlin.text.StringsKt.contains(href, "/OEBPS/", false)) {
            epubActivity.onChapterSelected(href);
            return;
        }
        // Find the index of the reading order entry matching the href
        Iterator it = epubActivity.getPublication().getReadingOrder().iterator();
        // Example: with reading-order hrefs "text/ch1.xhtml" and "text/ch2.xhtml" and an href of
        // "ch2.xhtml", the index stops at 1.
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            String linkHref = ((Link) it.next()).getHref();
            // Links with a null href never match, and the suffix comparison is case-sensitive.
            if (linkHref != null ? kotlin.text.StringsKt.endsWith(linkHref, href, false) : false) {
                break;
            } else {
                index++;
            }
        }
        Number foundIndex = Integer.valueOf(index);
        // A negative index turns into null, and the method returns without touching
        // ignoreProgression or the pager.
        if (foundIndex.intValue() < 0) {
            foundIndex = null;
        }
        if (foundIndex == null) {
            return;
        }
        int intValue = foundIndex.intValue();
        // The flag is set before the pager moves, so it is already in effect when the page change
        // happens.
        epubActivity.setIgnoreProgression(true);
        ReaderSettings readerSettings = epubActivity.epubSettings;
        if (readerSettings != null) {
            // Passing false jumps straight to the page without a smooth-scroll animation.
            readerSettings.resourcePager.setCurrentItem(intValue, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
            throw null;
        }
    }
}
