/*
 * Click listener whose behaviour is fixed by the type given at construction. With type 0, target
 * is the details activity, and a click toggles its footer text between a three-line limit and no
 * limit, relabels the button and animates the change. With any other type, target is the
 * contents-and-bookmarks fragment, and the click goes to its listener's onBackPressed. The target
 * must match the type, or the cast throws ClassCastException.
 */
package app.catalog;

import android.transition.TransitionManager;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.catalog.CatalogContentDetailsActivity;

import reader.toc.TocAndBookmarksFragment;

import app.ui.binding.DetailBinding;

public final class ExpandToggleListener implements View.OnClickListener {
    /**
     * 0 selects the expand toggle; every other value selects the fragment path.
     */
    public final int type;
    public final Object target;

    public ExpandToggleListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        switch (this.type) {
            case 0:
                CatalogContentDetailsActivity activity = (CatalogContentDetailsActivity) this.target;
                int ignoredIndex = CatalogContentDetailsActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DetailBinding detailBinding = activity.binding;
                // A null binding means the activity has not yet set it. The Kotlin helper throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (detailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = detailBinding.footer;
                // switches the text between three lines and no line limit
                if (textView.getMaxLines() == Integer.MAX_VALUE) {
                    // The text is currently unlimited, so it collapses to three lines and the
                    // button shows the see-more label.
                    DetailBinding labelBinding = activity.binding;
                    if (labelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    labelBinding.button.setText(textView.getResources().getString(R.string.Book_SeeMore));
                    i = 3;
                } else {
                    // The text is currently limited, so the limit is lifted and the button shows
                    // the see-less label.
                    DetailBinding labelBinding = activity.binding;
                    if (labelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    labelBinding.button.setText(textView.getResources().getString(R.string.podcast_details_see_less_description));
                    i = Integer.MAX_VALUE;
                }
                textView.setMaxLines(i);
                DetailBinding rootBinding = activity.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Animates the height change of the root's children that the new line limit causes
                // on the next layout pass.
                TransitionManager.beginDelayedTransition(rootBinding.root);
                return;
            default:
                TocAndBookmarksFragment fragment = (TocAndBookmarksFragment) this.target;
                int ignoredArg = TocAndBookmarksFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TocAndBookmarksFragment.TocAndBookmarksListener tocAndBookmarksListener = fragment.listener;
                // Without an attached listener, the click does nothing.
                if (tocAndBookmarksListener != null) {
                    tocAndBookmarksListener.onBackPressed();
                    return;
                }
                return;
        }
    }
}
