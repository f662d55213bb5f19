/*
 * A shared click listener in which the kind decides how the two untyped slots are read. Kind 0
 * reads a category and a category view holder, then asks the holder's listener to share the
 * category by content type, id and name. Any other kind reads a subcategory adapter and a
 * subcategory, and reports the subcategory to the adapter's listener as a book click.
 */
package app.overview;

import android.view.View;

import api.response.GetCategoryResponse;
import app.library.model.ClientCategory;
import app.subcategory.SubcategoryAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DataClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public DataClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ClientCategory clientCategory = (ClientCategory) this.owner;
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) this.payload;
                // The holder is checked first, so a null holder throws even when the category is
                // null and there is nothing to share.
                Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
                // A null category or content type ends the click without reaching the listener.
                if (clientCategory != null) {
                    String contentType = clientCategory.contentType;
                    if (contentType != null) {
                        OverviewCallbacks listener = categoryViewHolder.getListener();
                        if (listener != null) {
                            listener.shareItem(contentType, clientCategory.categoryId, clientCategory.categoryName);
                        }
                    }
                }
                return;
            }
            default: {
                SubcategoryAdapter adapter = (SubcategoryAdapter) this.owner;
                GetCategoryResponse.CategoryData.SubCategory data = (GetCategoryResponse.CategoryData.SubCategory) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                adapter.getListener().onBookClick(data);
                return;
            }
        }
    }
}
