/*
 * Sets the same alpha on the layout manager's primary, secondary and tertiary fade views on every
 * animator frame, skipping any that are null. The animated value must be a Float, or the cast
 * throws a ClassCastException.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager layoutManager;

    public ViewAlphaUpdateListener(ControlsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlsLayoutManager layoutManager = this.layoutManager;
        layoutManager.getClass();
        // One value serves all three views, so they always fade in step. For example, a frame at
        // 0.25 gives each view an alpha of 0.25.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View view = layoutManager.primaryFadeView;
        if (view != null) {
            view.setAlpha(floatValue);
        }
        View view2 = layoutManager.secondaryFadeView;
        if (view2 != null) {
            view2.setAlpha(floatValue);
        }
        View view3 = layoutManager.tertiaryFadeView;
        if (view3 != null) {
            view3.setAlpha(floatValue);
        }
    }
}
