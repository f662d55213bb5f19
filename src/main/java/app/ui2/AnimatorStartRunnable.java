/*
 * Starts whatever animator the layout manager's pendingAnimator field holds at the moment run is
 * called.
 */
package app.ui2;

public final class AnimatorStartRunnable implements Runnable {
    public final ControlsLayoutManager layoutManager;

    public AnimatorStartRunnable(ControlsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.layoutManager.pendingAnimator.start();
    }
}
