/*
 * Handles a click by kind. Kind 0 sends a back press through the catalog polls activity's
 * back-pressed dispatcher, and other kinds show or hide a dropdown layout.
 */
package app.catalog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import com.telvatix.elibrary.android.features.catalog.CatalogPollsActivity;

public final class DropdownToggleListener implements
        android.view.View.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either target.
     */
    public final KeyEvent.Callback target;

    public DropdownToggleListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ComponentActivity activity = (CatalogPollsActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                View dropdownChoice = (LinearLayout) target;
                // Only VISIBLE counts as shown, so a GONE or INVISIBLE view becomes VISIBLE on
                // click.
                if (dropdownChoice.getVisibility() == View.VISIBLE) {
                    dropdownChoice.setVisibility(View.GONE);
                } else {
                    dropdownChoice.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
