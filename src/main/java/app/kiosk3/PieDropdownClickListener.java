/*
 * Handles a click on one choice of the pie-chart content-type dropdown. It closes the dropdown,
 * resets every listed choice's background, and marks the clicked choice. It copies that choice's
 * label into the header text and maps the label to a DashboardFragment2 content type. It then
 * saves the type under "selected-pie" and has the fragment refresh its pie chart and then its
 * list.
 */
package app.kiosk3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.telvatix.elibrary.android.R;

import java.util.List;

public final class PieDropdownClickListener implements View.OnClickListener {
    public final LinearLayout dropdownChoice;
    public final List choices;
    public final LinearLayout choice;
    public final TextView typeText;
    public final List text;
    /**
     * Index into text, the list of label views; an out-of-range value makes List.get throw on
     * click.
     */
    public final int position;
    /**
     * Kotlin ref holder handed in by the creator, so the type chosen here is visible to whoever
     * else holds it.
     */
    public final Ref.ObjectRef selectContentType;
    public final DashboardFragment2 fragment;

    public PieDropdownClickListener(LinearLayout dropdownChoice, List choices, LinearLayout choice, TextView typeText, List text, int position, Ref.ObjectRef selectContentType, DashboardFragment2 fragment) {
        this.dropdownChoice = dropdownChoice;
        this.choices = choices;
        this.choice = choice;
        this.typeText = typeText;
        this.text = text;
        this.position = position;
        this.selectContentType = selectContentType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef objectRef = this.selectContentType;
        DashboardFragment2 dashboardFragment2 = this.fragment;
        this.dropdownChoice.setVisibility(8);
        // Every choice is reset to the unselected background before the clicked one is marked,
        // which clears any earlier selection.
        for (LinearLayout choiceLayout : (List<LinearLayout>) this.choices) {
            choiceLayout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice);
        }
        this.choice.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected);
        this.typeText.setText(((TextView) this.text.get(this.position)).getText());
        CharSequence text = this.typeText.getText();
        // The label read back from typeText picks the type. A label matching none of the three
        // strings leaves the previous value in the holder, and that value is saved again.
        if (Intrinsics.areEqual(text, "อีบุ๊ก")) {
            objectRef.element = DashboardFragment2.ContentType.Ebook;
        } else if (Intrinsics.areEqual(text, "นิตยสาร")) {
            objectRef.element = DashboardFragment2.ContentType.Magazine;
        } else if (Intrinsics.areEqual(text, "หนังสือพิมพ์")) {
            objectRef.element = DashboardFragment2.ContentType.Newspaper;
        }
        DashboardFragment2.saveSelection(dashboardFragment2.requireContext(), (DashboardFragment2.ContentType) objectRef.element, "selected-pie");
        dashboardFragment2.updatePieChart();
        dashboardFragment2.bindPieChartList();
    }
}
