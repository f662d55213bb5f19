/*
 * Marks timeAscBtn as the current sort option of a SortingDialogFragment. The previously selected
 * TextView returns to the unselected colors, and timeAscBtn takes the light tint and black text
 * and becomes selectedView. sortKey and ascending become "StartDate" and true, and the listener,
 * if one is set, is told.
 */
package app.kiosk3;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.binding.FilterBinding;

public final class StartDateSelectedClickListener implements View.OnClickListener {

    public final SortingDialogFragment screen;
    public final FilterBinding binding;

    public StartDateSelectedClickListener(SortingDialogFragment screen, FilterBinding binding) {
        this.screen = screen;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        SortingDialogFragment screen = this.screen;
        TextView previous = screen.selectedView;
        // No earlier option exists on the first pick, so the reset is skipped.
        if (previous != null) {
            previous.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#272727")));
            previous.setTextColor(Color.parseColor("#E3E3E3"));
        }
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#E3E3E3"));
        TextView option = this.binding.timeAscBtn;
        option.setBackgroundTintList(tint);
        option.setTextColor(-16777216);
        screen.selectedView = option;
        screen.sortKey = "StartDate";
        // The descending counterpart is kind 0 of MultiActionClickListener, which writes false
        // under the same "StartDate" key.
        Boolean ascending = screen.ascending = Boolean.TRUE;
        SortingDialogFragment.SortFilterListener listener = screen.listener;
        if (listener != null) {
            listener.onSortSelected("StartDate", ascending);
        }
    }
}
