/*
 * Dispatches a click by kind. Kind 0 clears a video screen's subcategory selection and asks its
 * category view model for the subcategories of the current video's category. Kind 1 turns the EPUB
 * reader back or forward according to the left-handed preference. Other kinds ask a stream view's
 * menu listener to toggle fullscreen.
 */
package app.library.details;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.extensions.EpubActivityExtensionKt;
import app.extensions.PreferenceExtensionKt;
import app.library.category.CategoryViewModel;
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.melnetec.mediaplayer.stream.StreamView;

public final class PlayerActionClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * The constructor takes the target first and the kind second.
     */
    public PlayerActionClickListener(KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                VideoDetailsActivity activity = (VideoDetailsActivity) target;
                int initialIndex = VideoDetailsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The selection is cleared before loading. It stays cleared when there are no
                // details or no category id, in which case nothing is loaded.
                activity.selectedSubcategory = null;
                ContentModel contentModel = activity.contentDetails;
                if (contentModel != null) {
                    String categoryId = contentModel.getCategoryId();
                    if (categoryId != null) {
                        CategoryViewModel categoryViewModel = activity.categoryVm;
                        // categoryVm is lateinit; a model that was never set throws here and
                        // nothing is loaded.
                        if (categoryViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("categoryVm");
                            throw null;
                        }
                        categoryViewModel.listVideoSubcategories(categoryId);
                    }
                }
                break;
            }
            case 1: {
                // EpubActivity — scrollPrevious when left-handed preference is ON, else scrollNext
                EpubActivity activity = (EpubActivity) target;
                int defaultState = EpubActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The preference is read on every click with a default of false, so users who
                // never set it get scrollNext.
                if (PreferenceExtensionKt.getBooleanPref(
                        activity, "elibrary-epub-preference", "pref_left_hand_user", false)) {
                    EpubActivityExtensionKt.scrollPrevious(activity);
                } else {
                    EpubActivityExtensionKt.scrollNext(activity);
                }
                break;
            }
            default: {
                StreamView streamView = (StreamView) target;
                int defaultValue = StreamView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(streamView, "this$0");
                StreamView.ToggleMenuListener toggleMenuListener = streamView.getToggleMenuListener();
                // Without a menu listener, fullscreen is not toggled.
                if (toggleMenuListener != null) {
                    toggleMenuListener.onFullscreenToggle();
                }
                break;
            }
        }
    }
}
