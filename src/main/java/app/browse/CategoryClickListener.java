/*
 * Routes a tap on a category to the owning holder's list callbacks. It calls showSheet or
 * hideSheet depending on whether the category has a subcategory id.
 */
package app.browse;

import android.util.Log;
import android.view.View;

import app.events.ListCallbacks;
import app.model2.CategoryItem;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryItem category;
    public final ContentViewHolder owner;

    public CategoryClickListener(CategoryItem categoryItem, ContentViewHolder contentViewHolder) {
        this.category = categoryItem;
        this.owner = contentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryItem categoryItem = this.category;
        Intrinsics.checkNotNullParameter(categoryItem, "");
        ContentViewHolder contentViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(contentViewHolder, "");
        // Logs the category's string form under the tag setCategoryData on every click.
        Log.d("setCategoryData", String.valueOf(categoryItem));
        String subcategoryId = categoryItem.subcategoryId;
        // Null and zero-length ids are treated the same and lead to showSheet. Any other id, such
        // as "a", leads to hideSheet.
        boolean noSubcategory = subcategoryId == null || subcategoryId.length() == 0;
        // Both branches do nothing when the holder has no listener.
        ListCallbacks listCallbacks = contentViewHolder.listener;
        if (noSubcategory) {
            if (listCallbacks != null) {
                listCallbacks.showSheet(categoryItem);
            }
        } else if (listCallbacks != null) {
            listCallbacks.hideSheet(categoryItem);
        }
    }
}
