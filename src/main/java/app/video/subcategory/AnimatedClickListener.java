/*
 * Click handler for a subcategory row item. It hides the row's indicator, briefly scales the
 * clicked view's parent by 0.97 over 130 ms, and hands that animation a RowItemClickAction built
 * from the stored action and holder.
 */
package app.video.subcategory;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;
import app.ui.binding.ItemBinding;
import app.rental.ui.ViewExtensionKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedClickListener implements View.OnClickListener {
    /**
     * Action passed into RowItemClickAction together with the holder on each click.
     */
    public final Function0 card;
    public final VideoSubcategoryRowItemViewHolder data;
    public final ItemBinding binding;

    public AnimatedClickListener(ItemBinding itemBinding, Function0 action, VideoSubcategoryRowItemViewHolder dataHolder) {
        this.binding = itemBinding;
        this.card = action;
        this.data = dataHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemBinding itemBinding = this.binding;
        VideoSubcategoryRowItemViewHolder dataHolder = this.data;
        Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(dataHolder, "");
        // 8 is View.GONE.
        itemBinding.indicator.setVisibility(8);
        ViewParent parent = view.getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        // If the clicked view has no View parent, neither the animation nor the action happens.
        if (parentView != null) {
            ViewExtensionKt.animateScale(parentView, 0.97f, 130L, new RowItemClickAction(card, dataHolder));
        }
    }
}
