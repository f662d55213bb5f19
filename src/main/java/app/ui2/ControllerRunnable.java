/*
 * When run, calls runPendingUpdate on the held layout manager, so that update can be passed around
 * as a Runnable.
 */
package app.ui2;

public final class ControllerRunnable implements Runnable {
    public final ControlsLayoutManager layoutManager;

    public ControllerRunnable(ControlsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.layoutManager.runPendingUpdate();
    }
}
