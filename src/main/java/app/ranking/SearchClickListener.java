package app.ranking;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.library.model.ClientCategoryMapper;
import app.library.model.ClientPageData;

/**
 * Opens the clicked ranking item through the adapter's listener.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ClientPageData.ItemData data;
    public final ReadTimeListAdapter adapter;

    public SearchClickListener(ClientPageData.ItemData pageItem, ReadTimeListAdapter readTimeListAdapter) {
        this.data = pageItem;
        this.adapter = readTimeListAdapter;
    }

    @Override
    public final void onClick(View view) {
        ClientPageData.ItemData pageItem = this.data;
        Intrinsics.checkNotNullParameter(pageItem, "$data");
        ReadTimeListAdapter readTimeListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(readTimeListAdapter, "this$0");
        ListCallbacks listCallbacks = readTimeListAdapter.listener;
        // Without a listener, the click does nothing.
        if (listCallbacks != null) {
            // Only the page item's id, title, author and cover reach the ContentModel. Every other
            // field is null, so anything reading those fields from this model gets nothing.
            listCallbacks.shareBook(ClientCategoryMapper.toContentModel(pageItem), null, null);
        }
    }
}
