/*
 * Handles a click on one choice of the read-time content-type dropdown of a DashboardFragment. It
 * closes the dropdown, resets every listed choice's background, and marks the clicked one. It
 * copies that choice's label into the header text and maps the label to a DashboardFragment
 * content type. It saves the type under "selected-read" and has the fragment rebuild its read-time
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

public final class ReadDropdownClickListener implements View.OnClickListener {
    public final LinearLayout dropdownChoice;
    public final List choices;
    public final LinearLayout choice;
    public final TextView typeText;
    public final List text;
    /**
     * Index into text, the list of label views; List.get throws on click if it is out of range.
     */
    public final int position;
    /**
     * Kotlin ref holder handed in by the creator, so the type chosen here is visible to other
     * holders of it.
     */
    public final Ref.ObjectRef selectContentType;
    public final DashboardFragment fragment;

    public ReadDropdownClickListener(LinearLayout dropdownChoice, List choices, LinearLayout choice, TextView typeText, List text, int position, Ref.ObjectRef selectContentType, DashboardFragment fragment) {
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
        DashboardFragment dashboardFragment = this.fragment;
        this.dropdownChoice.setVisibility(8);
        // All choices are reset to the unselected background before the clicked one is marked,
        // clearing any earlier selection.
        for (LinearLayout choiceLayout : (List<LinearLayout>) this.choices) {
            choiceLayout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice);
        }
        this.choice.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected);
        this.typeText.setText(((TextView) this.text.get(this.position)).getText());
        CharSequence text = this.typeText.getText();
        // The three label strings map in order to Ebook, Video and Podcast. A label matching none
        // leaves the holder's previous value, which is then saved again.
        if (Intrinsics.areEqual(text, "อีบุ๊ก")) {
            objectRef.element = DashboardFragment.ContentType.Ebook;
        } else if (Intrinsics.areEqual(text, "นิตยสาร")) {
            objectRef.element = DashboardFragment.ContentType.Video;
        } else if (Intrinsics.areEqual(text, "หนังสือพิมพ์")) {
            objectRef.element = DashboardFragment.ContentType.Podcast;
        }
        DashboardFragment.saveContentType(dashboardFragment.requireContext(), (DashboardFragment.ContentType) objectRef.element, "selected-read");
        dashboardFragment.setupReadTimeList();
    }
}
