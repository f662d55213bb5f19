/*
 * Passes each frame of a ValueAnimator to the layout manager's applyAnimatedValue. The frame value
 * is cast to Float, so the animator must produce float values.
 */
package app.ui2;

import android.animation.ValueAnimator;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager layoutManager;

    public AnimatedValueListener(ControlsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlsLayoutManager layoutManager = this.layoutManager;
        // getClass() only forces a NullPointerException when layoutManager is null.
        layoutManager.getClass();
        layoutManager.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
