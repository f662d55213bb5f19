package app.library.details;

import android.view.View;

import aj.l_2;
import app.notify.PlaybackPrefs;

import java.util.List;

/**
 * speedOptions needs at least five entries. The selection cycles 0→1→2→3→4→0, and any speed not
 * among the first four returns to entry 0.
 */
public final class CycleValueClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        androidx.lifecycle.v_2<ni.d_2<Float, String>> liveData = PlaybackPrefs.selectedSpeed;
        ni.d_2<Float, String> oldSpeed = liveData.d();
        List<ni.d_2<Float, String>> list = PlaybackPrefs.speedOptions;
        // With nothing selected, the first option counts as current, so the first click selects
        // the second.
        if (oldSpeed == null) {
            oldSpeed = list.get(0);
        }
        l_2.c(oldSpeed);
        float floatValue = oldSpeed.p.floatValue();
        // Advance to the next speed option, wrapping back to the first
        liveData.i(floatValue == list.get(0).p.floatValue() ? list.get(1) : floatValue == list.get(1).p.floatValue() ? list.get(2) : floatValue == list.get(2).p.floatValue() ? list.get(3) : floatValue == list.get(3).p.floatValue() ? list.get(4) : list.get(0));
    }
}
