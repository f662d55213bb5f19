/*
 * Click listener that forwards the content, a preset id list and an anchor view to
 * ListCallbacks.shareBook.
 */
package app.rental.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.content2.ContentModel;
import app.events.ListCallbacks;

public final class PresetListClickListener implements View.OnClickListener {
    public final View $anchorView;
    public final List $presetIdList;
    public final ListCallbacks presenter;
    public final ContentModel rentalInfo;

    public PresetListClickListener(ListCallbacks listCallbacks, ContentModel contentModel, ArrayList arrayList, View view) {
        this.presenter = listCallbacks;
        this.rentalInfo = contentModel;
        this.$presetIdList = arrayList;
        this.$anchorView = view;
    }

    @Override
    public final void onClick(View it) {
        List list = this.$presetIdList;
        // The list check runs first, so a null list throws even when no presenter is set.
        Intrinsics.checkNotNullParameter(list, "$presetIdList");
        ListCallbacks it2 = this.presenter;
        // A null presenter makes the click a no-op once the list has passed its check.
        if (it2 != null) {
            ListCallbacks listCallbacks = it2;
            listCallbacks.shareBook(this.rentalInfo, list, this.$anchorView);
        }
    }
}
