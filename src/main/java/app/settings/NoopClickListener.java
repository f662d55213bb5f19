/*
 * Click listener whose onClick changes no state, so clicks have no effect.
 */
package app.settings;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View ignoredView) {
        int defaultCode = SettingsFragment.ZERO_CODE;
    }
}
