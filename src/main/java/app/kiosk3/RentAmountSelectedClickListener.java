/*
 * Marks rentAscBtn as the current sort option of a SortingDialogFragment. The previously selected
 * TextView gets its unselected colors back, and rentAscBtn gets the light tint and black text and
 * is stored as selectedView. sortKey and ascending become "RentAmount" and true, then the
 * listener, when present, receives that pair.
 */
package app.kiosk3;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.binding.FilterBinding;

public final class RentAmountSelectedClickListener implements View.OnClickListener {

    public final SortingDialogFragment screen;
    public final FilterBinding binding;

    public RentAmountSelectedClickListener(SortingDialogFragment screen, FilterBinding binding) {
        this.screen = screen;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        SortingDialogFragment screen = this.screen;
        TextView previous = screen.selectedView;
        // Skipped on the first pick, when selectedView is still null.
        if (previous != null) {
            previous.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#272727")));
            previous.setTextColor(Color.parseColor("#E3E3E3"));
        }
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#E3E3E3"));
        TextView option = this.binding.rentAscBtn;
        option.setBackgroundTintList(tint);
        option.setTextColor(-16777216);
        screen.selectedView = option;
        screen.sortKey = "RentAmount";
        // Only the direction differs from the rentDesBtn listener, which writes false under the
        // same "RentAmount" key.
        Boolean ascending = screen.ascending = Boolean.TRUE;
        SortingDialogFragment.SortFilterListener listener = screen.listener;
        if (listener != null) {
            listener.onSortSelected("RentAmount", ascending);
        }
    }
}
