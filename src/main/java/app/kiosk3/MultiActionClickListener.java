/*
 * Performs one of two actions depending on kind. For kind 0 the earlier sort option loses its
 * highlight and timeDesBtn gains it, and the SortingDialogFragment's sortKey and ascending fields
 * become "StartDate" and false before its listener hears the same pair. For every other kind, the
 * dialog flag on the PdfActivity is cleared and the AlertDialog is dismissed, after which the
 * activity's close and refresh hooks run.
 */
package app.kiosk3;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melnetec.ebookreader.pdf.PdfActivity;

import app.binding.FilterBinding;

/**
 * One listener class for two unrelated clicks, chosen by kind. Kind 0 needs a
 * SortingDialogFragment target with FilterBinding extra; any other kind needs PdfActivity with
 * AlertDialog, else the casts throw ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; the switch only tests for 0, so every other value takes the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                {
                    SortingDialogFragment fragment = (SortingDialogFragment) this.target;
                    FilterBinding binding = (FilterBinding) this.extra;
                    TextView previous = fragment.selectedView;
                    if (previous != null) {
                        previous.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#272727")));
                        previous.setTextColor(Color.parseColor("#E3E3E3"));
                    }
                    ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#E3E3E3"));
                    TextView option = binding.timeDesBtn;
                    option.setBackgroundTintList(tint);
                    option.setTextColor(-16777216);
                    fragment.selectedView = option;
                    fragment.sortKey = "StartDate";
                    // The chained assignment stores FALSE in the fragment and keeps that same
                    // Boolean for the callback, so fragment state and listener agree.
                    Boolean ascending = fragment.ascending = Boolean.FALSE;
                    SortingDialogFragment.SortFilterListener listener = fragment.listener;
                    if (listener != null) {
                        listener.onSortSelected("StartDate", ascending);
                    }
                    break;
                }
            default:
                {
                    PdfActivity activity = (PdfActivity) this.target;
                    AlertDialog dialog = (AlertDialog) this.extra;
                    // The flag is cleared before the dismiss and before onDialogClosed and
                    // refreshState run.
                    activity.isDialogShowing = false;
                    dialog.dismiss();
                    activity.onDialogClosed();
                    activity.refreshState();
                    break;
                }
        }
    }
}
