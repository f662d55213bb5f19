/*
 * Handles a click in one of two modes picked by the int. Mode 0 forwards the click to a captured
 * ToggleButton by calling performClick on it, and skips this when that button is null. Any other
 * value casts the object to a ContactAdapter and calls its callback's onContactAction.
 */
package app.browse;

import android.view.View;
import android.widget.ToggleButton;

import com.telvatix.elibrary.android.features.contact.ContactAdapter;

public final class SwitchableClickListener implements View.OnClickListener {
    public final int $switchable$delegate$iv;
    public final Object $switchable;

    public SwitchableClickListener(int i, Object obj) {
        this.$switchable$delegate$iv = i;
        this.$switchable = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchable$delegate$iv;
        Object obj = this.$switchable;
        switch (i) {
            case 0:
                // The view parameter is reused to hold the toggle, so the click lands on the
                // toggle rather than on the view that was tapped.
                view = (ToggleButton) obj;
                if (view != null) {
                    view.performClick();
                    return;
                }
                return;
            default:
                // In this mode the object must be a ContactAdapter or the cast throws
                // ClassCastException.
                ContactAdapter contactAdapter = (ContactAdapter) obj;
                contactAdapter.callback.onContactAction();
                return;
        }
    }
}
