/*
 * Fades up to three of the layout manager's views together. Each animation frame's Float value
 * becomes the alpha of primaryFadeView, secondaryFadeView and tertiaryFadeView, and any null view
 * is skipped. The animator must produce floats, since the value is cast.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager layoutManager;

    public ViewAlphaListener(ControlsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlsLayoutManager layoutManager = this.layoutManager;
        layoutManager.getClass();
        // Read once per frame so all three views get the same alpha. For example, 0.5 makes each
        // one half transparent.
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
