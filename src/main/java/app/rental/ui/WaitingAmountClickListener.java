/*
 * Handles a click in one of two ways, chosen by the id. Id 0 calls reload on ListCallbacks. Any
 * other id selects the "WaitingAmount" sort with ascending set to false in a
 * SortingDialogFragment. That branch gives the fragment's previous selection the unselected
 * colours and the binding's bookDesBtn the selected ones. It then stores the new selection, key
 * and direction on the fragment and reports them to its listener. $presenter and $this_apply must
 * match the branch's types or the casts throw.
 */
package app.rental.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FilterBinding;
import app.events.ListCallbacks;
import app.kiosk3.SortingDialogFragment;

public final class WaitingAmountClickListener implements View.OnClickListener {
    public final Object $presenter;
    public final int actionId;
    public final Object $this_apply;

    public WaitingAmountClickListener(Object object, int n, Object object2) {
        this.actionId = n;
        this.$presenter = object;
        this.$this_apply = object2;
    }

    @Override
    public final void onClick(View it) {
        int n2 = this.actionId;
        Object presenter = this.$presenter;
        switch (n2) {
            case 0: {
                ListCallbacks it2 = (ListCallbacks) presenter;
                // A null presenter skips the reload without throwing.
                if (it2 == null) break;
                ListCallbacks listCallbacks = it2;
                listCallbacks.reload();
                break;
            }
            default: {
                SortingDialogFragment fragment = (SortingDialogFragment) presenter;
                FilterBinding binding = (FilterBinding) this.$this_apply;
                int n = SortingDialogFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                TextView textView = fragment.selectedView;
                // On the first selection there is no previous view, so only the new button is
                // restyled.
                if (textView != null) {
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#272727")));
                    textView.setTextColor(Color.parseColor("#E3E3E3"));
                }
                ColorStateList list = ColorStateList.valueOf(Color.parseColor("#E3E3E3"));
                TextView selected = binding.bookDesBtn;
                selected.setBackgroundTintList(list);
                // -16777216 is 0xFF000000, opaque black, as the selected button's text colour.
                selected.setTextColor(-16777216);
                // Saved so a later run of this branch can restore this button's unselected
                // colours.
                fragment.selectedView = selected;
                fragment.sortKey = "WaitingAmount";
                // The same Boolean.FALSE object is stored on the fragment and passed to the
                // listener.
                Boolean ascending = fragment.ascending = Boolean.FALSE;
                SortingDialogFragment.SortFilterListener listener = fragment.listener;
                // Fragment state is already updated when no listener is set.
                if (listener == null) break;
                listener.onSortSelected("WaitingAmount", ascending);
                break;
            }
        }
    }
}
