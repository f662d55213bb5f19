/*
 * Dispatches a click by kind. Kind 0 toggles a podcast description between three lines and
 * unlimited lines. Kind 1 clears a sorting dialog's choice and reports a null sort to its
 * listener. Other kinds switch the EPUB reader from scroll to paged mode: they update the toggle
 * icons, reset the visible progress to zero, then store the scroll property and re-apply it to
 * every web view. Each branch re-reads the lateinit binding or settings and throws if it was never
 * set.
 */
package app.library.details;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.kiosk3.SortingDialogFragment;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.warkiz.widget.IndicatorSeekBar;
import epub.reader.ReaderSettings;
import model.publication.ToggleProperty;
import databinding.EpubSettings;

public final class PagingToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PagingToggleClickListener(int kind, Object target) {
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
                EpubSettings detailsBinding = activity.binding;
                // binding is lateinit; each read in this branch repeats the check and throws with
                // the property name when it is unset.
                if (detailsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView description = detailsBinding.txtDescription;
                int maxLines = description.getMaxLines();
                // This follows the same rule as the podcast sheet: an unlimited limit collapses to
                // three lines with "see more", and any other limit expands with "see less".
                if (maxLines == Integer.MAX_VALUE) {
                    EpubSettings seeMoreBinding = activity.binding;
                    if (seeMoreBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String seeMore = description.getResources().getString(R.string.Book_SeeMore);
                    TextView seeMoreView = seeMoreBinding.btnToggleDescription;
                    seeMoreView.setText(seeMore);
                    maxLines = 3;
                } else {
                    EpubSettings seeLessBinding = activity.binding;
                    if (seeLessBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String seeLess = description.getResources().getString(R.string.podcast_details_see_less_description);
                    TextView seeLessView = seeLessBinding.btnToggleDescription;
                    seeLessView.setText(seeLess);
                    maxLines = Integer.MAX_VALUE;
                }
                description.setMaxLines(maxLines);
                EpubSettings transitionBinding = activity.binding;
                if (transitionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The transition is started on the binding's root after the new limit is set, so
                // the size change animates.
                TransitionManager.beginDelayedTransition((android.view.ViewGroup) transitionBinding.getRoot());
                // Only collapsing scrolls dummyRoot back to the top (33 is FOCUS_UP). Expanding
                // leaves the scroll position untouched.
                if (description.getMaxLines() == 3) {
                    EpubSettings scrollBinding = activity.binding;
                    if (scrollBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    scrollBinding.dummyRoot.fullScroll(33);
                }
                break;
            }
            case 1: {
                SortingDialogFragment fragment = (SortingDialogFragment) target;
                int defaultFlags = SortingDialogFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both sort fields are cleared before the listener is told, so the fragment state
                // already matches the null selection when onSortSelected runs.
                fragment.sortKey = null;
                fragment.ascending = null;
                SortingDialogFragment.SortFilterListener sortFilterListener = fragment.listener;
                // With no listener attached, only the fields are reset.
                if (sortFilterListener != null) {
                    sortFilterListener.onSortSelected(null, null);
                }
                break;
            }
            default: {
                EpubActivity activity = (EpubActivity) target;
                int defaultState = EpubActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This mirrors the scroll-mode switch: the paging icon is tinted with the
                // background colour and the scrolling icon shows its plain drawable. currentPage is
                // not changed here.
                ((ToggleProperty) activity.epubSettings.properties.findProperty("scroll")).setTrue(false);
                activity.settingsChanged = true;
                Drawable pagingSelected = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_paging_active);
                ImageView imageView = activity.getBtnPaging();
                // Each view getter may return null; a missing view is skipped and the rest of the
                // switch still runs.
                if (imageView != null) {
                    imageView.setImageDrawable(pagingSelected);
                    if (pagingSelected != null) {
                        ReaderSettings readerSettings = activity.epubSettings;
                        if (readerSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                            throw null;
                        }
                        int backgroundColor = readerSettings.getBackgroundColor();
                        // SRC_ATOP recolours only the drawable's opaque pixels with the background
                        // colour and keeps its transparency. The tint is applied only when both
                        // the button and the drawable exist.
                        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                        pagingSelected.setColorFilter(new PorterDuffColorFilter(backgroundColor, mode));
                    }
                }
                Drawable scrollingNormal = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_scrolling);
                ImageView scrollingIcon = activity.getBtnScrolling();
                if (scrollingIcon != null) {
                    scrollingIcon.setImageDrawable(scrollingNormal);
                }
                // Both progress displays are reset to 0, independent of the reader's stored
                // position.
                TextView textView = activity.getTxtReadingProgress();
                if (textView != null) {
                    textView.setText("0%");
                }
                IndicatorSeekBar indicatorSeekBar = activity.getSeekBarPageIndex();
                if (indicatorSeekBar != null) {
                    indicatorSeekBar.setProgress(0.0f);
                }

                ReaderSettings readerSettings = activity.epubSettings;
                if (readerSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                    throw null;
                }
                // The scroll property is set false again on the same settings object. Its value is
                // then written under its own key to the preference store, the user properties are
                // saved, and scroll is re-applied to every web view, so storage and display agree.
                ToggleProperty toggleProperty = (ToggleProperty) readerSettings.properties.findProperty("scroll");
                toggleProperty.setTrue(false);
                // apply() writes asynchronously, so the click does not wait on disk.
                readerSettings.getR2Preference().edit().putBoolean(toggleProperty.key, toggleProperty.isTrue()).apply();
                readerSettings.saveUserProperties();
                readerSettings.applyToAllWebViews("scroll");
                break;
            }
        }
    }
}
