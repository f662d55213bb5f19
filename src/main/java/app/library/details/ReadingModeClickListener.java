/*
 * Dispatches a click by kind. Kind 0 stops a podcast screen's playback service and resets its rent
 * labels, episode highlights and rent controls. Any other kind switches the EPUB reader into
 * scroll mode. That branch highlights the scrolling icon, applies scroll to the web views, resets
 * the current page to 0, then stores the scroll flag and applies it again.
 */
package app.library.details;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity;
import com.telvatix.elibrary.android.features.library.details.audiobook.PlaybackServiceImpl;
import com.melnetec.ebookreader.epub.EpubActivity;
import epub.reader.ReaderSettings;
import model.publication.ToggleProperty;

public final class ReadingModeClickListener implements View.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity target;

    /**
     * The constructor takes the target first and the kind second.
     */
    public ReadingModeClickListener(androidx.appcompat.app.AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                PodcastDetailsActivity activity = (PodcastDetailsActivity) target;
                int noFlags = PodcastDetailsActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An explicit Intent stops the playback service whatever started it, and the UI
                // steps after it run even if the service was not running.
                activity.stopService(new Intent(activity, PlaybackServiceImpl.class));
                activity.updateRentButtonLabels(false);
                activity.clearEpisodeHighlights();
                activity.hideRentControls();
                break;
            }
            default: {
                EpubActivity activity = (EpubActivity) target;
                int defaultState = EpubActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                ((ToggleProperty) activity.epubSettings.properties.findProperty("scroll")).setTrue(true);
                activity.settingsChanged = true;
                Drawable scrollingSelected = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_scrolling_active);
                ImageView imageView = activity.getBtnScrolling();
                if (imageView != null) {
                    imageView.setImageDrawable(scrollingSelected);
                    // The tint with the background colour in SRC_ATOP mode is applied only when
                    // both the button and the drawable exist.
                    if (scrollingSelected != null) {
                        ReaderSettings readerSettings = activity.epubSettings;
                        if (readerSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                            throw null;
                        }
                        int backgroundColor = readerSettings.getBackgroundColor();
                        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                        scrollingSelected.setColorFilter(new PorterDuffColorFilter(backgroundColor, mode));
                    }
                }
                Drawable pagingNormal = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_paging);
                ImageView pagingIcon = activity.getBtnPaging();
                // The paging icon goes back to its plain drawable, and no colour filter is set on
                // it here.
                if (pagingIcon != null) {
                    pagingIcon.setImageDrawable(pagingNormal);
                }
                // Scroll mode is applied before currentPage is reset to 0.
                activity.epubSettings.applyToAllWebViews("scroll");
                // currentPage is reset only in this scroll branch; the paging switch leaves it as
                // it is.
                activity.setCurrentPage(0);

                ReaderSettings readerSettings = activity.epubSettings;
                if (readerSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                    throw null;
                }
                // The scroll property is looked up again and set true. Its value is stored under
                // its key through apply(), user properties are saved, and scroll is pushed to the
                // web views a second time, so storage and display end up in the same state.
                ToggleProperty toggleProperty = (ToggleProperty) readerSettings.properties.findProperty("scroll");
                toggleProperty.setTrue(true);
                readerSettings.getR2Preference().edit().putBoolean(toggleProperty.key, toggleProperty.isTrue()).apply();
                readerSettings.saveUserProperties();
                readerSettings.applyToAllWebViews("scroll");
                break;
            }
        }
    }
}
