/*
 * Holds a single BookDetailDialog and, on tap, reaches it only through its DialogFragment base, so
 * just the base dismiss behaviour is used.
 */
package app.kiosk3;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click handler that calls dismiss() on the owning BookDetailDialog.
 */
public final class FragmentDismissClickListener implements View.OnClickListener {

    public final BookDetailDialog owner;

    public FragmentDismissClickListener(BookDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment dialog = this.owner;
        dialog.dismiss();
    }
}
