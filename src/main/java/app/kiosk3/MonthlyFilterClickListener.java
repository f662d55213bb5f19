package app.kiosk3;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import aj.v_2;

/**
 * Switches dashboard statistics to the monthly period.
 */
public final class MonthlyFilterClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;
    public final TextView textView;
    public final v_2 selectTime;
    public final List keyType;

    public MonthlyFilterClickListener(
            DashboardFragment fragment,
            TextView textView,
            v_2 selectTime,
            List keyType) {
        this.fragment = fragment;
        this.textView = textView;
        this.selectTime = selectTime;
        this.keyType = keyType;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        v_2 selectTime = this.selectTime;
        fragment.highlightTimeOption(this.textView);
        // The period is stored first, so saving and loading both read the same value from
        // selectTime.
        selectTime.p = DashboardFragment.TimePeriod.Monthly;
        DashboardFragment.saveTimePeriod(fragment.E0(), (DashboardFragment.TimePeriod) selectTime.p);
        fragment.loadStatistics((DashboardFragment.TimePeriod) selectTime.p, this.keyType);
    }
}
