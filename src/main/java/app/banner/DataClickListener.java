/*
 * One click listener serves two kinds of row, chosen by kind: 0 handles a CategoryItem in a
 * BookListViewHolder, and any other value handles a client row in a ClientItemViewHolder. The two
 * object fields swap roles between the branches, so callers must pass them in the matching order.
 */
package app.banner;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import api.response.ClientListResponse;
import app.model2.CategoryItem;
import com.telvatix.elibrary.android.features.register.ClientItemViewHolder;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import app.events.ListCallbacks;

public final class DataClickListener implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    /**
     * Constructor order is (first, kind, second). For kind 0, first is the CategoryItem and second
     * the BookListViewHolder; otherwise first is the ClientItemViewHolder and second the client.
     */
    public DataClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                CategoryItem data = (CategoryItem) obj2;
                BookListViewHolder this$0 = (BookListViewHolder) obj;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String subCategoryId = data.subcategoryId;
                // A null or empty subcategoryId calls showSheet, and any non-empty id, even a
                // single blank, calls hideSheet. Both calls are skipped when actions is null.
                boolean noSubCategory = subCategoryId == null || subCategoryId.length() == 0;
                if (noSubCategory) {
                    ListCallbacks actions = this$0.actions;
                    if (actions != null) {
                        actions.showSheet(data);
                    }
                } else {
                    ListCallbacks actions2 = this$0.actions;
                    if (actions2 != null) {
                        actions2.hideSheet(data);
                    }
                }
                return;
            default:
                ClientItemViewHolder this$02 = (ClientItemViewHolder) obj2;
                ClientListResponse.Client data2 = (ClientListResponse.Client) obj;
                int i2 = ClientItemViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(data2, "$data");
                // With no listener, the pick is dropped silently.
                ClientListPagerFragment.Listener listener = this$02.getListener();
                if (listener != null) {
                    listener.onClientPicked(data2);
                }
                return;
        }
    }
}
