/*
 * Feeds every animation frame's Float value to applyAnimatedValue on the held layout manager. A
 * non-float animator would fail at the cast.
 */
package app.ui2;

import android.animation.ValueAnimator;

public final class AnimatedValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager layoutManager;

    public AnimatedValueUpdateListener(ControlsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlsLayoutManager layoutManager = this.layoutManager;
        // The getClass() call throws early if layoutManager is null.
        layoutManager.getClass();
        layoutManager.applyAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
