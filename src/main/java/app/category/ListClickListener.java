/*
 * Handles two clicks by kind. Kind 0 asks a category section holder's listener to show more of
 * that section. Any other kind turns a speed label into a float and reports it to a speed holder's
 * listener.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import api.response.CategorySectionResponseModel;
import app.streamsettings.SpeedViewHolder;

public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Both branches store a view holder here. prefs carries the section model in kind 0 and the
     * speed label string in other kinds.
     */
    public final RecyclerView.ViewHolder source;
    public final Object prefs;

    public ListClickListener(RecyclerView.ViewHolder source, Object prefs, int kind) {
        this.kind = kind;
        this.source = source;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CategorySectionViewHolder categorySectionViewHolder = (CategorySectionViewHolder) this.source;
                CategorySectionResponseModel.CategoryHome categoryHome = (CategorySectionResponseModel.CategoryHome) this.prefs;
                Intrinsics.checkNotNullParameter(categorySectionViewHolder, "this$0");
                // A null section still fires onShowMore, with both title and content type null.
                String contentType = categoryHome != null ? categoryHome.getContentType() : null;
                String title = categoryHome != null ? categoryHome.getTitle() : null;
                // Title is passed before content type, the reverse of the order in which they are
                // read.
                categorySectionViewHolder.listener.onShowMore(title, contentType);
            } break;
            default: {
                SpeedViewHolder speedViewHolder = (SpeedViewHolder) this.source;
                String data = (String) this.prefs;
                int viewType = SpeedViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(speedViewHolder, "this$0");
                // The label must be non-null, or checkNotNullParameter throws before parsing.
                Intrinsics.checkNotNullParameter(data, "$data");
                float speed = app.streamsettings.SpeedLabels.parse(data);
                // The listener receives only the parsed float, not the label text.
                speedViewHolder.getListener().onSpeedSelected(speed);
            } break;
        }
    }
}
