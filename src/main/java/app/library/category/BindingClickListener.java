/*
 * Routes a list-item click to one of two lists, chosen by the mode fixed at construction, which
 * also decides how the stored data and owner are cast. Mode 0 treats them as a category and its
 * view holder and reports that the category was opened. Any other mode treats them as a popularity
 * content item and its adapter, and hands the item, converted to a content model, to the adapter's
 * list callbacks.
 */
package app.library.category;

import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.library.model.ClientCategory;
import app.library.model.ClientCategoryMapper;
import app.library.model.ClientPageData;
import app.ranking.PopularityAdapter;

public final class BindingClickListener implements View.OnClickListener {
    public final int mode;
    public final Parcelable data;
    public final Object owner;

    /**
     * Data and owner must match the mode: mode 0 needs a ClientCategory and a CategoryViewHolder,
     * and any other mode needs a ContentItem and a PopularityAdapter, or onClick fails with a
     * ClassCastException.
     */
    public BindingClickListener(Parcelable data, Object owner, int mode) {
        this.mode = mode;
        this.data = data;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
         switch (this.mode) {
            case 0:
                ClientCategory category = (ClientCategory) this.data;
                CategoryViewHolder holder = (CategoryViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                String categoryId;
                // A null category, or one without an id, makes the click do nothing; the id and
                // content type are passed on together.
                if (category != null && (categoryId = category.categoryId) != null) {
                    holder.getListener().onCategoryOpened(categoryId, category.contentType);
                }
                return;
            default:
                ClientPageData.ContentItem item = (ClientPageData.ContentItem) this.data;
                PopularityAdapter adapter = (PopularityAdapter) this.owner;
                int viewTypeItem = PopularityAdapter.PopularityViewHolder.VIEW_TYPE_ITEM;
                Intrinsics.checkNotNullParameter(item, "$data");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ListCallbacks listCallbacks = adapter.listener;
                // With no listener set on the adapter, the click is ignored.
                if (listCallbacks != null) {
                    // Each field goes to the ContentModel field under the same JSON key, and the
                    // host opens that book.
                    listCallbacks.shareBook(ClientCategoryMapper.toContentModel(item), null, null);
                    return;
                }
                return;
        }
    }
}
