/*
 * One click handler serves two unrelated buttons, chosen by the kind each constructor sets. Kind 0
 * passes a content item's image view to the holder's list callbacks so they can load a cover. Kind
 * 1 hides the dialog's indicator, scales the clicked view's parent and passes a VideoClickLambda
 * built from the video holder, content and clicked view to that animation call. The Object fields
 * hold different types for each kind, so they may be cast only as the matching branch does.
 */
package app.browse;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.overview.OverviewVideoViewHolder;
import app.overview.VideoClickLambda;
import app.rental.ui.ViewExtensionKt;
import app.ui.binding.DialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 comes from the ContentViewHolder constructor and 1 from the DialogBinding one; onClick
     * treats any value other than 0 as the dialog case.
     */
    public final int kind;
    /**
     * Holds an ImageView for kind 0 and an OverviewVideoViewHolder for kind 1.
     */
    public final Object button;
    public final ContentModel preset;
    /**
     * Holds a ContentViewHolder for kind 0 and a DialogBinding for kind 1.
     */
    public final Object target;

    public ButtonClickListener(ContentViewHolder contentViewHolder, ContentModel contentModel, ImageView imageView) {
        this.kind = 0;
        this.target = contentViewHolder;
        this.preset = contentModel;
        this.button = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) this.target;
                ImageView imageView = (ImageView) this.button;
                Intrinsics.checkNotNullParameter(contentViewHolder, "");
                // The listener is read at click time; when it is null, the click is ignored.
                ListCallbacks listCallbacks = contentViewHolder.listener;
                if (listCallbacks != null) {
                    Intrinsics.checkNotNullExpressionValue(imageView, "button");
                    listCallbacks.loadCover(imageView);
                    return;
                }
                return;
            default:
                DialogBinding dialogBinding = (DialogBinding) this.target;
                OverviewVideoViewHolder overviewVideoViewHolder = (OverviewVideoViewHolder) this.button;
                ContentModel contentModel = this.preset;
                int i = OverviewVideoViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialogBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(overviewVideoViewHolder, "");
                // 8 is View.GONE, so the indicator is hidden and takes no layout space.
                dialogBinding.indicator.setVisibility(8);
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                // If the clicked view has no View parent, nothing is animated and the
                // VideoClickLambda is never handed on, so the click has no further effect.
                if (parentView != null) {
                    // The parent is scaled by 0.97 over 130 ms, and the lambda carries the holder,
                    // the content and the clicked view into that call.
                    ViewExtensionKt.animateScale(parentView, 0.97f, 130L, new VideoClickLambda(overviewVideoViewHolder, contentModel, view));
                    return;
                }
                return;
        }
    }

    public ButtonClickListener(DialogBinding dialogBinding, OverviewVideoViewHolder overviewVideoViewHolder, ContentModel contentModel) {
        this.kind = 1;
        this.target = dialogBinding;
        this.button = overviewVideoViewHolder;
        this.preset = contentModel;
    }
}
