/*
 * Serves two screens with one click handler. The int picks which activity type the stored target
 * is cast to. For the register screen it resets two SessionUtils flags and opens the privacy
 * policy through showTermsOfUse. For the reader it dismisses the footnote dialog.
 */
package app.register;

import android.view.View;
import android.webkit.URLUtil;

import app.belnotra.NavigationIntentsKt;
import app.files.SessionUtils;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind and target must match; a PublicRegisterActivity with any non-zero kind, for instance,
 * throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0: PublicRegisterActivity, otherwise EpubActivity
    @Override
    public final void onClick(View view) {

        int i = this.kind;
        AppCompatActivity target = this.target;

        switch (i) {

            // opens the privacy policy
            case 0:
                PublicRegisterActivity publicRegisterActivity = (PublicRegisterActivity) target;
                int i2 = PublicRegisterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(publicRegisterActivity, "this$0");
                // Both flags are written before the URL is read, so they change even when the URL
                // is empty or the lookup throws.
                SessionUtils.addBookEnabled = true;
                SessionUtils.rentalStateChanged = false;
                try {
                    String privacyPolicyUrl = SessionUtils.getPrivacyPolicyUrl();
                    // An empty URL ends the click with nothing opened.
                    if (privacyPolicyUrl.length() != 0) {

                        // A value URLUtil accepts goes in the second argument; any other non-empty
                        // value goes in the third with the second left null.
                        if (URLUtil.isValidUrl(privacyPolicyUrl)) {
                            NavigationIntentsKt.showTermsOfUse(publicRegisterActivity, privacyPolicyUrl, null);
                            return;
                        } else {
                            NavigationIntentsKt.showTermsOfUse(publicRegisterActivity, null, privacyPolicyUrl);
                            return;
                        }

                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }

            default:
                EpubActivity epubActivity = (EpubActivity) target;
                int i3 = EpubActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                // The dialog may be absent, hence the null check below.
                AppCompatDialog dialog = epubActivity.getFootnoteDialog();
                // Dismisses only when a footnote dialog exists.
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
