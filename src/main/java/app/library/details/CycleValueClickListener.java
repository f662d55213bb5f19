/*
 * Steps the shared playback speed on each click to the next of its first five options, wrapping
 * back to the first, and posts the result to the LiveData.
 */
package app.library.details;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.notify.PlaybackPrefs;

import java.util.List;

public final class CycleValueClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        androidx.lifecycle.MutableLiveData<kotlin.Pair<Float, String>> liveData = PlaybackPrefs.INSTANCE.getSelectedSpeed();
        kotlin.Pair<Float, String> oldSpeed = liveData.getValue();
        List<kotlin.Pair<Float, String>> list = PlaybackPrefs.INSTANCE.getSpeedOptions();
        // When no speed has been chosen yet, the first option counts as current, so the first
        // click selects the second option.
        if (oldSpeed == null) {
            oldSpeed = list.get(0);
        }
        Intrinsics.checkNotNull(oldSpeed);
        // The list needs at least five options. A value that matches none of the first four, such
        // as the fifth, goes back to option one. The floats are compared exactly.
        float floatValue = oldSpeed.getFirst().floatValue();
        // Advance to the next speed option, wrapping back to the first
        liveData.postValue(floatValue == list.get(0).getFirst().floatValue() ? list.get(1) : floatValue == list.get(1).getFirst().floatValue() ? list.get(2) : floatValue == list.get(2).getFirst().floatValue() ? list.get(3) : floatValue == list.get(3).getFirst().floatValue() ? list.get(4) : list.get(0));
    }
}
