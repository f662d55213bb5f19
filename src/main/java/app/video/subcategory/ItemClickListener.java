/*
 * Click handler that passes its subcategory to the adapter's listener; the adapter and the
 * subcategory are fixed at construction.
 */
package app.video.subcategory;

import android.view.View;

import api.response.GetVideoSubcategoryResponseModel.VideoSubcategory;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final VideoSubcategory item;
    public final SubcategoryListAdapter owner;

    public ItemClickListener(SubcategoryListAdapter subcategoryListAdapter, VideoSubcategory videoSubcategory) {
        this.owner = subcategoryListAdapter;
        this.item = videoSubcategory;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubcategoryListAdapter subcategoryListAdapter = this.owner;
        Intrinsics.checkNotNullParameter(subcategoryListAdapter, "");
        VideoSubcategory videoSubcategory = this.item;
        Intrinsics.checkNotNullParameter(videoSubcategory, "");
        // The adapter and the item are null-checked first. The adapter's listener is read at click
        // time, so it must already be set when the tap arrives.
        subcategoryListAdapter.listener.onSubcategoryClick(videoSubcategory);
    }
}
