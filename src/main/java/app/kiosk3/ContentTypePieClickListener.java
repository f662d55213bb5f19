/*
 * Handles a pick in the content-type dropdown that drives the dashboard pie chart. It hides the
 * dropdown, resets every row in choices to the plain background and marks the tapped row as
 * selected. It copies the label found at index into typeText, then maps that label to a
 * ContentType held in the shared holder. Finally it persists the type under the "selected-pie" key
 * and has the fragment redraw the chart and then rebuild its list.
 */
package app.kiosk3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvatix.elibrary.android.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ContentTypePieClickListener implements View.OnClickListener {

    public final LinearLayout dropdownChoice;
    public final List choices;
    public final LinearLayout choice;
    public final TextView typeText;
    public final List text;
    public final int index;
    public final Ref.ObjectRef selectContentType;
    public final DashboardFragment fragment;

    public ContentTypePieClickListener(
            LinearLayout dropdownChoice,
            List choices,
            LinearLayout choice,
            TextView typeText,
            List text,
            int index,
            Ref.ObjectRef selectContentType,
            DashboardFragment fragment) {
        this.dropdownChoice = dropdownChoice;
        this.choices = choices;
        this.choice = choice;
        this.typeText = typeText;
        this.text = text;
        this.index = index;
        this.selectContentType = selectContentType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TextView typeText = this.typeText;
        Ref.ObjectRef selectContentType = this.selectContentType;
        DashboardFragment fragment = this.fragment;
        // 8 is View.GONE, so the closed dropdown also gives up its layout space.
        this.dropdownChoice.setVisibility(8);
        // Unchecked cast: every element of choices must be a LinearLayout, or a ClassCastException
        // is thrown while looping.
        for (LinearLayout layout : (List<LinearLayout>) this.choices) {
            layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice);
        }
        this.choice.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected);
        // text is read at the same index as the tapped row, so text and choices must list their
        // rows in the same order.
        typeText.setText(((TextView) this.text.get(this.index)).getText());
        CharSequence label = typeText.getText();
        // Compared with three fixed label strings. A label matching none leaves the holder's
        // earlier ContentType in place, and that earlier value is what gets saved and shown.
        if (Intrinsics.areEqual(label, "\u0e2d\u0e35\u0e1a\u0e38\u0e4a\u0e01")) {
            selectContentType.element = DashboardFragment.ContentType.Ebook;
        } else if (Intrinsics.areEqual(label, "\u0e19\u0e34\u0e15\u0e22\u0e2a\u0e32\u0e23")) {
            selectContentType.element = DashboardFragment.ContentType.Video;
        } else if (Intrinsics.areEqual(label, "\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e1e\u0e34\u0e21\u0e1e\u0e4c")) {
            selectContentType.element = DashboardFragment.ContentType.Podcast;
        }
        // The key argument keeps this dropdown's saved choice apart from the ones saved under
        // "selected-trend" and "selected-wait".
        DashboardFragment.saveContentType(fragment.requireContext(), (DashboardFragment.ContentType) selectContentType.element, "selected-pie");
        fragment.updatePieChart();
        fragment.setupPieChartList();
    }
}
