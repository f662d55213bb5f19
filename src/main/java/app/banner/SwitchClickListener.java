/*
 * Click listener with three behaviours chosen by kind: 0 forwards the click to a ToggleButton, 1
 * clears the search box of ClientListPagerFragment and reports an empty search, and any other
 * value moves EpubActivity forward. The single target object is cast in each branch, so it must
 * match its kind.
 */
package app.banner;

import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import com.melnetec.ebookreader.epub.EpubActivity;

import org.readium.r2.navigator.epub.R2EpubActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.RegisterFormBinding;
import epub.reader.NoOpUnitAction;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * Unlike DispatchClickListener and OptionClickListener, this constructor takes kind first.
     */
    public SwitchClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ToggleButton btnRead = (ToggleButton) obj;
                if (btnRead != null) {
                    btnRead.performClick();
                    return;
                }
                return;
            case 1:
                ClientListPagerFragment this$0 = (ClientListPagerFragment) obj;
                int i2 = ClientListPagerFragment.defaultPageIndex;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // getBinding must return non-null at both calls, or the click throws.
                RegisterFormBinding registerFormBinding = this$0.getBinding();
                Intrinsics.checkNotNull(registerFormBinding);
                EditText editText = registerFormBinding.editSearchKeyword;
                // The text is cleared and focused before v4_2.e receives the field, and the
                // listener hears about the empty string last.
                editText.getText().clear();
                editText.requestFocus();
                RegisterFormBinding registerFormBinding2 = this$0.getBinding();
                Intrinsics.checkNotNull(registerFormBinding2);
                v4_2.e(this$0, registerFormBinding2.editSearchKeyword);
                // An uninitialized listener throws only after the field has already been cleared.
                ClientListPagerFragment.Listener listener = this$0.listener;
                if (listener != null) {
                    listener.onSearchTextChanged("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            default:
                R2EpubActivity this$02 = (EpubActivity) obj;
                int i3 = EpubActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The target is cast to EpubActivity, but only goForward(true) from R2EpubActivity
                // is used.
                this$02.goForward(true);
                return;
        }
    }
}
