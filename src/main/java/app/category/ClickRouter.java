/*
 * Routes a click to one of four actions chosen by kind, casting the stored target to the type that
 * action needs. Kind 0 plays a short scale animation on an image and hands the click to its parent
 * view. Kind 1 clicks the rental state button of a video details screen. Kind 2 steps the EPUB
 * reader's pageMargins setting up, saves it and applies it to the web views. Any other kind
 * toggles stream playback.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import app.rental.ui.ViewExtensionKt;
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.melnetec.mediaplayer.stream.StreamView;
import epub.reader.ReaderSettings;
import model.publication.RangeProperty;
import databinding.BannerHost;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both View and Activity implement, so image views and
     * activities can both be stored here.
     */
    public final KeyEvent.Callback target;

    public ClickRouter(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ImageView imageView = (ImageView) this.target;
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                // The image is scaled with factor 0.97f and duration argument 130L before the
                // click is passed on.
                ViewExtensionKt.animateScale(imageView, 0.97f, 130L, null);
                // The parent's own click listener then does the real work. If the parent is
                // missing or is not a View, the click ends at the animation.
                ViewParent parent = imageView.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    parentView.performClick();
                }
            } break;
            case 1: {
                VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) this.target;
                int initialIndex = VideoDetailsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(videoDetailsActivity, "this$0");
                BannerHost bannerHost = videoDetailsActivity.binding;
                // An unset binding ends in UninitializedPropertyAccessException rather than a
                // plain null dereference; the throw null after it is never reached.
                if (bannerHost != null) {
                    bannerHost.btnRentalState.performClick();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } break;
            case 2: {
                EpubActivity epubActivity = (EpubActivity) this.target;
                int initialState = EpubActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                ReaderSettings readerSettings = epubActivity.epubSettings;
                if (readerSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                    throw null;
                }
                // If the property has another type, the cast below fails; if the lookup returns
                // null, increment fails.
                Object marginsValue = readerSettings.properties.findProperty("pageMargins");
                RangeProperty rangeProperty = (RangeProperty) marginsValue;
                // The steps run in order: increment, then save, then apply to all web views. This
                // way the stored value and the on-screen pages both get the new margin.
                rangeProperty.increment();
                readerSettings.saveFloatProperty(rangeProperty);
                readerSettings.applyToAllWebViews("pageMargins");
            } break;
            default: {
                StreamView streamView = (StreamView) this.target;
                int defaultValue = StreamView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(streamView, "this$0");
                // The activity must be non-null; playback state is flipped on each click.
                streamView.togglePlayPause();
            } break;
        }
    }
}
