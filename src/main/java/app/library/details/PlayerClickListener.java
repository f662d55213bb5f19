/*
 * Serves two list item clicks, told apart by which constructor built the listener. The first sets
 * kind 0 for a related-video item and the second sets kind 1 for a publisher book item. Both scale
 * a view to 0.97 over 130 ms and pass the item's action into that scale animation.
 */
package app.library.details;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.publisher.PublisherBookViewHolder;
import app.rental.ui.ViewExtensionKt;
import app.ui.binding.BookItemBinding;
import app.ui.binding.RelatedVideoItemBinding;

public final class PlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object view;       // binding reference (varies by kind)
    public final RecyclerView.ViewHolder host;  // owning ViewHolder (varies by kind)
    /**
     * This is the item's action, handed to the scale animation in both kinds.
     */
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The argument order tells the two constructors apart; kind 0 takes binding, action, then
     * holder.
     */
    public PlayerClickListener(RelatedVideoItemBinding view, kotlin.jvm.functions.Function0 action,
                               RelatedVideoViewHolder holder) {
        this.kind = 0;
        this.view = view;
        this.action = action;
        this.host = holder;
    }

    /**
     * Kind 1 takes binding, holder, then action.
     */
    public PlayerClickListener(BookItemBinding view, PublisherBookViewHolder holder,
                               kotlin.jvm.functions.Function0 action) {
        this.kind = 1;
        this.view = view;
        this.host = holder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // Related-video item: hide the duration label, then animate the clicked view's parent and
            // hand the action on through RefreshThenCallbackAction.
            case 0: {
                RelatedVideoItemBinding binding = (RelatedVideoItemBinding) view;
                RelatedVideoViewHolder holder = (RelatedVideoViewHolder) host;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                binding.txtTime.setVisibility(View.GONE);
                // The parent is scaled, not the clicked view. If the parent is not a View, nothing
                // animates and the action is not handed on.
                ViewParent parent = v.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    // RefreshThenCallbackAction wraps the action together with this holder.
                    ViewExtensionKt.animateScale(parentView, 0.97f, 130L, new RefreshThenCallbackAction(action, holder));
                }
                break;
            }
            default: {
                BookItemBinding binding = (BookItemBinding) view;
                PublisherBookViewHolder holder = (PublisherBookViewHolder) host;
                kotlin.jvm.functions.Function0 callback = action;
                int defaultViewType = PublisherBookViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ImageView imgTag = binding.imgTag;
                Intrinsics.checkNotNullExpressionValue(imgTag, "imgTag");
                // The tag icon is scaled to 0.2 over 600 ms with no callback, before the whole
                // item gets the 0.97 scale that carries the callback.
                ViewExtensionKt.animateScale(imgTag, 0.2f, 600L, null);
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ViewExtensionKt.animateScale(itemView, 0.97f, 130L, callback);
                break;
            }
        }
    }
}
