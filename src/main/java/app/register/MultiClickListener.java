/*
 * Serves two screens with one click handler. It either sends the client list fragment's search
 * text to its listener, or moves the reader activity one step backward.
 */
package app.register;

import android.text.Editable;
import android.view.View;

import app.ui.binding.RegisterFormBinding;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import com.melnetec.ebookreader.epub.EpubActivity;
import epub.reader.NoOpUnitAction2;
import kotlin.jvm.internal.Intrinsics;
import org.readium.r2.navigator.epub.R2EpubActivity;

// Shared click handler; kind selects the target type.
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object; the cast in each case throws ClassCastException if kind and target do not
     * match.
     */
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0: ClientListPagerFragment, otherwise EpubActivity
    @Override
    public final void onClick(View view) {

        int i = this.kind;
        Object target = this.target;

        switch (i) {

            case 0:
                ClientListPagerFragment clientListPagerFragment = (ClientListPagerFragment) target;
                int i2 = ClientListPagerFragment.defaultPageIndex;
                Intrinsics.checkNotNullParameter(clientListPagerFragment, "this$0");
                RegisterFormBinding registerFormBinding = clientListPagerFragment.getBinding();
                // Throws if the fragment's binding is null when clicked.
                Intrinsics.checkNotNull(registerFormBinding);
                Editable text = registerFormBinding.editSearchKeyword.getText();
                // A null Editable sends nothing; an empty one is still forwarded, as an empty
                // string.
                if (text != null) {
                    String obj = text.toString();
                    if (obj != null) {
                        ClientListPagerFragment.Listener listener = clientListPagerFragment.listener;
                        if (listener == null) {
                            // Reached only when the lateinit listener was never assigned; throws
                            // UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                        listener.onSearchTextChanged(obj);
                    }
                }
                return;

            default:
                // The target is cast to EpubActivity and used as its R2EpubActivity supertype;
                // goBackward is called with true.
                R2EpubActivity r2EpubActivity = (EpubActivity) target;
                int i3 = EpubActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(r2EpubActivity, "this$0");
                r2EpubActivity.goBackward(true);
        }
    }
}
