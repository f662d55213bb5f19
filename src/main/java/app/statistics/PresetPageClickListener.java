/*
 * Click listener that sends the bound preset's value to the view holder's listener as an int.
 */
package app.statistics;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import api.response.ReadingGoalPresetResponse;

public final class PresetPageClickListener implements View.OnClickListener {
    public final PresetViewHolder adapter_0;
    public final ReadingGoalPresetResponse.ReadingGoalPreset data_0;

    public PresetPageClickListener(PresetViewHolder presetViewHolder, ReadingGoalPresetResponse.ReadingGoalPreset readingGoalPreset) {
        this.adapter_0 = presetViewHolder;
        this.data_0 = readingGoalPreset;
    }

    @Override
    public final void onClick(View it) {
        PresetViewHolder presetViewHolder = this.adapter_0;
        Intrinsics.checkNotNullParameter(presetViewHolder, "this$0");
        ReadingGoalPresetResponse.ReadingGoalPreset readingGoalPreset = this.data_0;
        Intrinsics.checkNotNullParameter(readingGoalPreset, "$data");
        Integer value = readingGoalPreset.getValue();
        // A missing value is sent as 0: a preset whose getValue() returns null results in
        // onPresetSelected(0).
        int n = value != null ? value.intValue() : 0;
        // Each click reads the value again, so it always matches the preset captured at
        // construction.
        presetViewHolder.getListener().onPresetSelected(n);
    }
}
