/*
 * Handles a tap on the all-time period option of a DashboardFragment. It highlights the tapped
 * label and writes AllTime into the shared period holder. It then persists that period with
 * saveTimePeriod and has the fragment reload through selectPeriod, passing keyType along.
 */
package app.kiosk3;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class AllTimeFilterClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;
    public final TextView textView;
    /**
     * Mutable holder supplied by the caller; onClick overwrites its element, so any code keeping
     * the same Ref sees the newly chosen period.
     */
    public final Ref.ObjectRef selectTime;
    public final List keyType;

    public AllTimeFilterClickListener(
            DashboardFragment fragment,
            TextView textView,
            Ref.ObjectRef selectTime,
            List keyType) {
        this.fragment = fragment;
        this.textView = textView;
        this.selectTime = selectTime;
        this.keyType = keyType;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        Ref.ObjectRef selectTime = this.selectTime;
        fragment.highlightSelectedTime(this.textView);
        // Stored first so the save and the reload below both read the same AllTime value out of
        // the holder.
        selectTime.element = DashboardFragment.TimePeriod.AllTime;
        DashboardFragment.saveTimePeriod(fragment.requireContext(), (DashboardFragment.TimePeriod) selectTime.element);
        fragment.selectPeriod((DashboardFragment.TimePeriod) selectTime.element, this.keyType);
    }
}
