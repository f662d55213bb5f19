/*
 * Runs one of two actions, chosen by kind. Kind 0 refreshes a player control view's progress, and
 * any other kind works on a side-sheet tracker and its outer behavior.
 */
package app.ui2;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object target = this.target;
    // Kind 0 needs a StyledPlayerControlView target; any other kind needs a SideSheetBehavior.c_2, else the
    // cast throws.
    switch (kind) {
      case 0:
        ((com.google.android.exoplayer2.ui.StyledPlayerControlView)target).updateProgress();
        return;

      default:
        SideSheetBehavior.c_2 tracker = (SideSheetBehavior.c_2)target;
        // Cleared first, whichever branch follows, including when neither branch runs.
        tracker.b = false;
        SideSheetBehavior sidesheetbehavior = tracker.this$0;
        // When i exists and g() is true, the tracker's a is called with its field a. Otherwise s
        // receives field a only when h equals 2; in any other case nothing else happens.
        if (sidesheetbehavior.i != null && sidesheetbehavior.i.g())
        {
            tracker.a(tracker.a);
            return;
        }
        if (sidesheetbehavior.h == 2)
        {
            sidesheetbehavior.s(tracker.a);
            return;
        }
        break;
    }
  }
}
