/*
 * Sends a click to one of four targets, chosen by the id given at construction. The actions are a
 * back press in NorroVanActivity, a video subcategory reload in VideoDetailsActivity, an EPUB page
 * turn whose direction depends on a left-hand preference, or the StreamView settings sheet. The
 * target is held as a KeyEvent.Callback, which both activities and views implement, and is cast to
 * the branch's type at click time.
 */
package norrovan;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.extensions.EpubActivityExtensionKt;
import app.extensions.PreferenceExtensionKt;
import app.library.category.CategoryViewModel;
import app.content2.ContentModel;

import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity;
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.melnetec.mediaplayer.stream.StreamView;

/**
 * actionId picks the branch, and $context must match its type: 0 NorroVanActivity, 1
 * VideoDetailsActivity, 2 EpubActivity, any other value StreamView.
 */
public final class ActivityActionClickListener implements View.OnClickListener {
    public final KeyEvent.Callback $context;
    public final int actionId;

    public ActivityActionClickListener(KeyEvent.Callback callback, int n) {
        this.actionId = n;
        this.$context = callback;
    }

    @Override
    public final void onClick(View it) {
        int n2 = this.actionId;
        KeyEvent.Callback callback = this.$context;
        switch (n2) {
            case 0: {
                ComponentActivity it1 = (NorroVanActivity) callback;
                int n = NorroVanActivity.NONE;
                Intrinsics.checkNotNullParameter(it1, "this$0");
                // The back press goes through the dispatcher, so registered back callbacks run
                // first.
                it1.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                VideoDetailsActivity it2 = (VideoDetailsActivity) callback;
                int n = VideoDetailsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(it2, "this$0");
                ContentModel contentModel = it2.contentDetails;
                // The case stops at the first missing piece: content details, subcategory id or
                // category id. The subcategory is stored before the category id is checked, so a
                // null category id still updates selectedSubcategory.
                if (contentModel == null) break;
                String contentUid = contentModel.getSubcategoryId();
                if (contentUid == null) break;
                it2.selectedSubcategory = contentUid;
                String categoryId = contentModel.getCategoryId();
                if (categoryId == null) break;
                CategoryViewModel categoryVm = it2.categoryVm;
                // A null categoryVm is treated as an unset late-initialized property and throws
                // UninitializedPropertyAccessException. The throw null after it is never reached.
                if (categoryVm != null) {
                    categoryVm.listVideoSubcategories(categoryId);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("categoryVm");
                throw null;
            }
            case 2: {
                EpubActivity it3 = (EpubActivity) callback;
                int r1 = EpubActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(it3, "this$0");
                // When pref_left_hand_user in the elibrary-epub-preference store is true, this
                // control scrolls forward; otherwise, including the false default, it scrolls
                // back.
                if (PreferenceExtensionKt.getBooleanPref(it3, "elibrary-epub-preference", "pref_left_hand_user", false)) {
                    EpubActivityExtensionKt.scrollNext(it3);
                    break;
                }
                EpubActivityExtensionKt.scrollPrevious(it3);
                break;
            }
            default: {
                StreamView view1 = (StreamView) callback;
                int n = StreamView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view1, "this$0");
                StreamView.ToggleMenuListener listener = view1.getToggleMenuListener();
                // Without a toggle-menu listener the click does nothing.
                if (listener == null) break;
                listener.showSettingsSheet();
                break;
            }
        }
    }
}
