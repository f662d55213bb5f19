/*
 * Applies the all-time period on a dashboard when its button is clicked. It highlights that button
 * and puts AllTime in the shared period holder. It then saves the period with the fragment's
 * context and asks the fragment to apply it to the keyType list.
 */
package app.kiosk3;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

import java.util.List;

public final class TimeFilterClickListener implements View.OnClickListener {
    public final DashboardFragment2 fragment;
    public final TextView allTimeTextView;
    /**
     * Kotlin ref holder handed in by the creator, so the new period is visible to other code
     * holding it.
     */
    public final Ref.ObjectRef selectTime;
    public final List keyType;

    public TimeFilterClickListener(DashboardFragment2 dashboardFragment2, TextView allTimeTextView, Ref.ObjectRef selectTime, List keyType) {
        this.fragment = dashboardFragment2;
        this.allTimeTextView = allTimeTextView;
        this.selectTime = selectTime;
        this.keyType = keyType;
    }

    @Override
    public final void onClick(View view) {
        // Order matters. The period is set before it is saved and filtered, since both steps read
        // selectTime.element.
        this.fragment.highlightTimeButton(this.allTimeTextView);
        this.selectTime.element = DashboardFragment2.TimePeriod.AllTime;
        DashboardFragment2.saveTimePeriod(this.fragment.requireContext(), (DashboardFragment2.TimePeriod) this.selectTime.element);
        this.fragment.applyPeriod((DashboardFragment2.TimePeriod) this.selectTime.element, this.keyType);
    }
}
