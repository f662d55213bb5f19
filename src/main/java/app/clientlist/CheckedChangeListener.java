package app.clientlist;

import android.widget.CompoundButton;

import aj.l_2;

import app.register.RegisterViewModel;
import app.register.RequestDeleteFlagContinuation;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchProfileSheet fragment;

    public CheckedChangeListener(SwitchProfileSheet switchProfileSheet) {
        this.fragment = switchProfileSheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = SwitchProfileSheet.INITIAL_STATE;
        SwitchProfileSheet this$0 = this.fragment;
        l_2.f(this$0, "this$0");
        RegisterViewModel registerViewModel = this$0.libraryViewModel;
        // The view model must be set before the switch can be toggled. If it is missing, this
        // throws instead of launching.
        if (registerViewModel == null) {
            l_2.m("registerVm");
            throw null;
        }
        jj.c0_2 scope = androidx.lifecycle.m0_2.b(registerViewModel);
        kotlinx.coroutines.scheduling.c_2 dispatcher = jj.n0_2.a;
        // The new checked state is handed to a coroutine started in the view model's scope.
        jj.f_2.b(scope, kotlinx.coroutines.internal.l_2.a, new RequestDeleteFlagContinuation(registerViewModel, z, null), 2);
    }
}
