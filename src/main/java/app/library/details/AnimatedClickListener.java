/*
 * Plays two scale animations when a sub-category row is clicked, one on the row's tag image and
 * one on the whole item view, and hands the stored callback to the second one only.
 */
package app.library.details;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.rental.ui.ViewExtensionKt;
import app.ui.binding.SubCategoryRowItemBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final SubCategoryRowItemBinding binding;
    public final ItemViewHolder holder;

    public AnimatedClickListener(SubCategoryRowItemBinding binding, ItemViewHolder holder, Function0<kotlin.Unit> imageTransitionAction) {
        this.binding = binding;
        this.holder = holder;
        callback = imageTransitionAction;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = this.callback;
        SubCategoryRowItemBinding binding =this.binding;

        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        RecyclerView.ViewHolder holder =this.holder;

        Intrinsics.checkNotNullParameter(holder, "this$0");
        ImageView imgTag = binding.tag;
        Intrinsics.checkNotNullExpressionValue(imgTag, "imgTag");
        // The tag animation gets no callback, so any follow-up action for the click is tied only
        // to the item-view animation below.
        ViewExtensionKt.animateScale(imgTag, 0.2f, 600L, null);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The callback is passed only here, so when it runs is decided by this item-view
        // animation, not by the longer tag animation above.
        ViewExtensionKt.animateScale(itemView, 0.97f, 130L, callback);
    }
}
