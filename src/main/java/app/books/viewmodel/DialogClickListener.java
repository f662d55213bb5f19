/*
 * Runs one of three click actions chosen by the integer mode fixed at construction, casting target
 * to the type that mode expects, so a target of the wrong type fails with ClassCastException only
 * when the view is clicked. Mode 0 triggers the activity's back-press dispatcher. Mode 1 shows a
 * popup dialog with the activity's domain text. Every other mode forwards a back request to the
 * fragment's listener.
 */
package app.books.viewmodel;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.books.AllBooksActivity;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;

import epub.fonts.FontFamilyFragment;

/**
 * Mode 0 targets an AllBooksActivity, mode 1 shows the domain popup of a
 * PublicRegisterActivity, any other mode targets a FontFamilyFragment.
 */
public final class DialogClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 have their own branches; every other value, negative ones included, takes the
     * fragment branch.
     */
    public final int mode;
    public final Object target;

    public DialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ComponentActivity activity = (AllBooksActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                PublicRegisterActivity registerActivity = (PublicRegisterActivity) target;
                // The clicked view is replaced by the freshly inflated popup layout, with no
                // parent, so the dialog becomes its only container.
                view = registerActivity.getLayoutInflater().inflate(R.layout.popup_domain, null);
                View domainView = view.findViewById(R.id.tvDomain);
                ((TextView) domainView).setText(registerActivity.getDomainText());
                Dialog dialog = new AlertDialog.Builder(registerActivity).setView(view).create();
                Window window = dialog.getWindow();
                // getWindow can return null, so the transparent background is only applied when a
                // window exists; the dialog is shown either way.
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();
                break;
            default:
                FontFamilyFragment fragment = (FontFamilyFragment) target;
                FontFamilyFragment.FontFamilyListener listener = fragment.getListener();
                // With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onBackRequested();
                }
                break;
        }
    }
}
