/*
 * Click listener with three behaviours chosen by kind: 0 forwards the click to a ToggleButton, 1
 * toggles terms acceptance in PublicRegisterActivity using static SessionUtils flags, and any
 * other value asks EpubActivity's ReaderSettings to scrollToStart2. The target must be the type
 * its kind expects, or the cast fails on click.
 */
package app.banner;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;
import com.melnetec.ebookreader.epub.EpubActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ClientListBinding;
import app.files.SessionUtils;
import epub.reader.ReaderSettings;

public final class OptionClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public OptionClickListener(KeyEvent.Callback keyEventCallback, int i) {
        this.kind = i;
        this.target = keyEventCallback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ToggleButton btnRead = (ToggleButton) obj;
                // A null button makes the click a no-op.
                if (btnRead != null) {
                    btnRead.performClick();
                    return;
                }
                return;
            case 1:
                PublicRegisterActivity this$0 = (PublicRegisterActivity) obj;
                int i2 = PublicRegisterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // termsAccepted is static state in SessionUtils. When it is set, the click only
                // clears it and shows the unchecked box; this branch never sets it to true.
                if (SessionUtils.termsAccepted) {
                    SessionUtils.termsAccepted = false;
                    ClientListBinding clientListBinding = this$0.binding;
                    if (clientListBinding != null) {
                        clientListBinding.imgCheckTerms.setImageResource(R.drawable.ic_box_not_click);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // When terms were not accepted, both flags are raised and openWebLink runs; the
                // checkbox image is left unchanged here.
                SessionUtils.addBookEnabled = true;
                SessionUtils.rentalStateChanged = true;
                this$0.openWebLink();
                return;
            default:
                EpubActivity this$02 = (EpubActivity) obj;
                int i3 = EpubActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ReaderSettings readerSettings = this$02.epubSettings;
                // An uninitialized epubSettings throws instead of skipping the scroll.
                if (readerSettings != null) {
                    readerSettings.scrollToStart2();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("epubSettings");
                    throw null;
                }
        }
    }
}
