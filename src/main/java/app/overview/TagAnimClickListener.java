/*
 * When clicked, plays two scale animations. The tag image in the bookmark item binding scales to
 * 20% over 600 ms, and the whole item view scales to 97% over 130 ms, with the supplied endAction
 * passed along.
 */
package app.overview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.rental.ui.ViewExtensionKt;
import app.ui.binding.BookmarkItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TagAnimClickListener implements View.OnClickListener {
    public final BookmarkItemBinding image;
    public final kotlin.jvm.functions.Function0 endAction;
    public final RecyclerView.ViewHolder holder;

    public TagAnimClickListener(BookmarkItemBinding bookmarkItemBinding, RecyclerView.ViewHolder tagViewHolder, kotlin.jvm.functions.Function0 endAction) {
        this.image = bookmarkItemBinding;
        this.holder = tagViewHolder;
        this.endAction = endAction;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function0 endAction = this.endAction;
        BookmarkItemBinding binding = this.image;
        // The binding and the holder must be non-null; endAction is not checked and is passed to
        // the animation as it is.
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        ImageView imgTag = (ImageView) binding.txtTimestamp;
        // Throws if the binding's view is null, before any animation starts.
        Intrinsics.checkNotNullExpressionValue(imgTag, "imgTag");
        ViewExtensionKt.animateScale(imgTag, 0.2f, 600L, null);
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Only this 130 ms animation carries endAction; the longer 600 ms tag animation is given
        // no callback.
        ViewExtensionKt.animateScale(itemView, 0.97f, 130L, endAction);
    }
}
