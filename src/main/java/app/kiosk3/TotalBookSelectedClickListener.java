/*
 * Makes rentBtn the active tab of a KioskContentFragment. Any previously selected tab loses its
 * background and totalTxt returns to the light color. rentBtn takes the total-book drawable, a
 * light tint and black rentTxt, and becomes selectedButton. sortDescending is then set to true
 * before the listener, when set, is informed.
 */
package app.kiosk3;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvatix.elibrary.android.R;

import app.binding.KioskContentBinding;
import androidx.core.content.ContextCompat;

public final class TotalBookSelectedClickListener implements View.OnClickListener {

    public final KioskContentFragment screen;
    public final KioskContentBinding binding;

    public TotalBookSelectedClickListener(KioskContentFragment screen, KioskContentBinding binding) {
        this.screen = screen;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        KioskContentFragment screen = this.screen;
        KioskContentBinding binding = this.binding;
        View previousTab = screen.selectedButton;
        TextView tabText = binding.rentTxt;
        // Skipped while selectedButton is still null, so on a first tap totalTxt keeps its layout
        // color.
        if (previousTab != null) {
            previousTab.setBackground(null);
            binding.totalTxt.setTextColor(Color.parseColor("#E3E3E3"));
        }
        // Throws IllegalStateException when the fragment is detached, as the drawable lookup needs
        // an activity context.
        FragmentActivity activity = screen.requireActivity();
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.bg_dashboard_total_book);
        LinearLayout tab = binding.rentBtn;
        tab.setBackground(drawable);
        tab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E3E3E3")));
        tabText.setTextColor(-16777216);
        screen.selectedButton = tab;
        // One Boolean serves both the field and the callback, so both see true.
        Boolean selected = screen.sortDescending = Boolean.TRUE;
        KioskContentFragment.KioskContentListener listener = screen.listener;
        if (listener != null) {
            listener.onSortFilterChanged(selected);
        }
    }
}
