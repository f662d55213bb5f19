/*
 * Swaps SwitchProfileSheet's search and cancel buttons as the search field gains or loses focus.
 * When the field gains focus, cancel replaces search. When it loses focus, search comes back only
 * if the field is empty, so typed text keeps cancel on screen.
 */
package app.clientlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.v4_2;

import app.ui.binding.SwitchProfileBinding;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SwitchProfileSheet fragment;

    public SearchFocusListener(SwitchProfileSheet switchProfileSheet) {
        this.fragment = switchProfileSheet;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = SwitchProfileSheet.INITIAL_STATE;
        SwitchProfileSheet this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (z) {
            SwitchProfileBinding switchProfileBinding = this$0.getBinding();
            Intrinsics.checkNotNull(switchProfileBinding);
            switchProfileBinding.btnSearch.setVisibility(8);
            SwitchProfileBinding switchProfileBinding2 = this$0.getBinding();
            Intrinsics.checkNotNull(switchProfileBinding2);
            switchProfileBinding2.btnCancel.setVisibility(0);
            return;
        }
        SwitchProfileBinding switchProfileBinding3 = this$0.getBinding();
        Intrinsics.checkNotNull(switchProfileBinding3);
        CharSequence text = switchProfileBinding3.editSearchKeyword.getText();
        // A null text counts the same as an empty one.
        boolean z2 = text == null || text.length() == 0;
        if (z2) {
            SwitchProfileBinding switchProfileBinding4 = this$0.getBinding();
            Intrinsics.checkNotNull(switchProfileBinding4);
            switchProfileBinding4.btnCancel.setVisibility(8);
            SwitchProfileBinding switchProfileBinding5 = this$0.getBinding();
            Intrinsics.checkNotNull(switchProfileBinding5);
            switchProfileBinding5.btnSearch.setVisibility(0);
        }
        // Runs on every loss of focus, whether or not the field is empty; the focus-gained branch
        // returns before reaching it.
        v4_2.e(this$0, null);
    }
}
