/*
 * Routes a click to one of three kinds of target, chosen by the mode given with the target. Mode 0
 * treats the target as an image view: it starts a scale animation on it and passes the click on to
 * its parent view. Mode 1 treats it as the publisher books activity and acts as a back press. Any
 * other mode treats it as the reader activity, decrements its line height setting, saves it and
 * applies it to all web views.
 */
package app.library.category;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity;
import com.melnetec.ebookreader.epub.EpubActivity;

import app.rental.ui.ViewExtensionKt;
import epub.reader.ReaderSettings;
import model.publication.RangeProperty;

public final class DispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DispatchClickListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublisherBooksActivity publisherBooksActivity;
        PublisherBooksActivity publisherBooksActivity2;
        int mode = this.mode;
        KeyEvent.Callback callback = this.target;
        // The mode tells which kind of target this listener was created for.
        switch (mode) {
            case 0:
                ImageView imageView = (ImageView) callback;
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                // The animation is started first and the click is then re-dispatched, so the
                // parent's own click listener does the real work.
                ViewExtensionKt.animateScale(imageView, 0.97f, 130L, null);
                ViewParent parent = imageView.getParent();
                // A parent that is not a View, such as the root of the hierarchy, leaves the click
                // unforwarded.
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    parentView.performClick();
                    return;
                }
                return;
            case 1:
                publisherBooksActivity2 = (PublisherBooksActivity) callback;
                Intrinsics.checkNotNullParameter(publisherBooksActivity2, "this$0");
                publisherBooksActivity = publisherBooksActivity2;
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default behaviour.
                publisherBooksActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                EpubActivity epubActivity = (EpubActivity) callback;
                int initFlag = EpubActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                ReaderSettings readerSettings = epubActivity.epubSettings;
                 // epubSettings is a late-initialised property; clicking before it is set throws
                 // an uninitialised-property exception rather than a NullPointerException.
                 if (readerSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                    throw null;
                 }
                 // The lineHeight entry must be a RangeProperty; it is decremented, then saved,
                 // then applied to every web view under the same key.
                 RangeProperty rangeProperty = (RangeProperty) readerSettings.properties.findProperty("lineHeight");
                 rangeProperty.decrement();
                 readerSettings.saveFloatProperty(rangeProperty);
                 readerSettings.applyToAllWebViews("lineHeight");
                 return;
        }
    }
}
