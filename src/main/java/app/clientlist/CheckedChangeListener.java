/*
 * Passes a switch toggle in SwitchProfileSheet to its RegisterViewModel by launching
 * RequestDeleteFlagContinuation with the new checked state, on the main dispatcher and in the view
 * model's scope.
 */
package app.clientlist;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RegisterViewModel registerViewModel = this$0.getLibraryViewModel();
        // A null here means the property was read before it was set, so this throws
        // UninitializedPropertyAccessException naming registerVm instead of launching.
        if (registerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerVm");
            throw null;
        }
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(registerViewModel);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The coroutine is bound to the view model rather than the sheet; z is the switch's new
        // checked state.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RequestDeleteFlagContinuation(registerViewModel, z));
    }
}
